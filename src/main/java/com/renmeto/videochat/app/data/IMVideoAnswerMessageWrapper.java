/*
 * Gson envelope pairing a "type" string with a "data" payload parsed as GetVideoCallResponse. Both
 * fields are public as well as exposed through accessors, and each stays null when its key is
 * missing.
 */
package com.renmeto.videochat.app.data;

import com.renmeto.videochat.app.data.response.GetVideoCallResponse;

import com.google.gson.annotations.SerializedName;

/**
 * IM video answer message wrapper;
 */
public class IMVideoAnswerMessageWrapper {
  @SerializedName("data")
  public GetVideoCallResponse data;

  @SerializedName("type")
  public String type;

  public GetVideoCallResponse getData() {
    return data;
  }

  public void setData(GetVideoCallResponse data) {
    this.data = data;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }
}
