/*
 * Gson-mapped response body that adds to BaseResponse a free trial count and a list of User
 * entries, read from free_trial_num and talent_list through the empty constructor; the setters can
 * overwrite either value afterwards.
 */
package com.renmeto.videochat.app.data.response;

import com.renmeto.videochat.app.data.user.User;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class FreeTrialEndResponse extends BaseResponse {
  @SerializedName(value = "free_trial_num")
  private int freeTrialNum;

  @SerializedName(value = "talent_list")
  private ArrayList<User> list;

  public FreeTrialEndResponse() {}

  public int getFreeTrialNum() {
    return freeTrialNum;
  }

  public ArrayList<User> getList() {
    return list;
  }

  public void setFreeTrialNum(int freeTrialNum) {
    this.freeTrialNum = freeTrialNum;
  }

  public void setList(ArrayList<User> list) {
    this.list = list;
  }
}
