/*
 * Carries an ad reward of experience, gems and a gem total, mapped by Gson from exp, gems and
 * total_gem.
 */
package com.renmeto.videochat.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class AdsExpCoinsReward {

  /**
   * A boxed Double, so exp stays null when its key is absent, while the int fields default to
   * zero.
   */
  @SerializedName("exp")
  private Double exp;
  @SerializedName("gems")
  private int gems;
  @SerializedName("total_gem")
  private int totalGem;

  public Double getExp() {
    return exp;
  }

  public int getGems() {
    return gems;
  }

  public int getTotalGem() {
    return totalGem;
  }

  public void setExp(Double exp) {
    this.exp = exp;
  }

  public void setGems(int gems) {
    this.gems = gems;
  }

  public void setTotalGem(int totalGem) {
    this.totalGem = totalGem;
  }
}
