package com.renmeto.videochat.app.data.parameter;

import json.JsonField;

public class SingleConvChangeMessageParameter {

  public long getUserId() {
    return userId;
  }

  public String getConvId() {
    return convId;
  }

  @JsonField("conv_id")
  private String convId;

  /**
   * Package-private, while convId is private; only the getter is public.
   */
  @JsonField("user_id")
  long userId;
}
