package com.renmeto.videochat.app.data;

import json.JsonField;

/**
 * Holds only "identify_status". The value is read-only after parsing and is 0 if the key is
 * absent.
 */
public class InformationIdentifyStatusParameter {

  @JsonField("identify_status")
  private int identifyStatus;

  public int getIdentifyStatus() {
    return identifyStatus;
  }
}
