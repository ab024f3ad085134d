/*
 * Carries a conversation id from conv_id and a long user id from user_id, which is zero when
 * absent.
 */
package com.renmeto.videochat.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class SingleConvChangeMessageParameter {

  public long getUserId() {
    return userId;
  }

  public String getConvId() {
    return convId;
  }

  @SerializedName("conv_id")
  private String convId;

  @SerializedName("user_id")
  long userId;
}
