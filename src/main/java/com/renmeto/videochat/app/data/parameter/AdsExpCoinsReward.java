package com.renmeto.videochat.app.data.parameter;

import json.JsonField;

public class AdsExpCoinsReward {

  /**
   * exp is a boxed Double, so it stays null until set; callers unboxing getExp() must check for
   * null.
   */
  @JsonField("exp")
  private Double exp;
  @JsonField("gems")
  private int gems;
  @JsonField("total_gem")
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
