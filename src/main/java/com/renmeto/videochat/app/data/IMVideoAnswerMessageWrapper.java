package com.renmeto.videochat.app.data;

import com.renmeto.videochat.app.data.response.GetVideoCallResponse;

import json.JsonField;

/**
 * IM video answer message wrapper;
 */
public class IMVideoAnswerMessageWrapper {
  /**
   * Wrapper for a video answer message. The payload is a GetVideoCallResponse under "data".
   */
  @JsonField("data")
  public GetVideoCallResponse data;

  @JsonField("type")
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
