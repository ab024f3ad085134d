package com.renmeto.videochat.app.data.parameter;

import json.JsonField;

/**
 * Read-only: from, matched_at and paid_uid, with no setters.
 */
public class WelcomeMessageParameter {

  public long getMatchedAt() {
    return matchedAt;
  }

  public long getPaidUid() {
    return paidUid;
  }

  public String getFrom() {
    return from;
  }

  @JsonField("from")
  private String from;

  @JsonField("matched_at")
  private long matchedAt;

  @JsonField("paid_uid")
  private long paidUid;
  
}
