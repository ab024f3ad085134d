package com.renmeto.videochat.app.data.parameter;

import json.JsonField;

/**
 * Maps points, residue_num and reward_points as primitive ints, so an unset field reads as 0
 * rather than null.
 */
public class AdsNoticeReward {

  @JsonField("points")
  private int points;
  @JsonField("residue_num")
  private int residueNum;
  @JsonField("reward_points")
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
