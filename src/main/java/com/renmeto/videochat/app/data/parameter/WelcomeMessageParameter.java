/*
 * Read-only welcome payload with a from string, a match time from matched_at and a paid user id
 * from paid_uid; both longs default to zero when absent.
 */
package com.renmeto.videochat.app.data.parameter;

import com.google.gson.annotations.SerializedName;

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

  @SerializedName("from")
  private String from;

  @SerializedName("matched_at")
  private long matchedAt;

  @SerializedName("paid_uid")
  private long paidUid;
  
}
