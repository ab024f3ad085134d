/*
 * Mutable holder that Gson fills from points, residue_num and reward_points. Each value is a plain
 * int that defaults to zero when its key is missing, and the setters let callers change the counts
 * after parsing.
 */
package com.renmeto.videochat.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class AdsNoticeReward {

  @SerializedName("points")
  private int points;
  @SerializedName("residue_num")
  private int residueNum;
  @SerializedName("reward_points")
  private int rewardPoints;

  public int getPoints() {
    return points;
  }

  public int getResidueNum() {
    return residueNum;
  }

  public int getRewardPoints() {
    return rewardPoints;
  }

  public void setPoints(int points) {
    this.points = points;
  }

  public void setResidueNum(int residueNum) {
    this.residueNum = residueNum;
  }

  public void setRewardPoints(int rewardPoints) {
    this.rewardPoints = rewardPoints;
  }
}
