package com.renmeto.videochat.app.data.parameter;

import json.JsonField;

public class DeleteMatchMessageParameter {

  public long getUid() {
    return uid;
  }

  /**
   * Only field, read from uid; with no setter it stays 0 until mapped.
   */
  @JsonField("uid")
  private long uid;
}
