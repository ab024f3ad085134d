/*
 * Carries one user id, read by Gson from uid; it is zero when the key is absent.
 */
package com.renmeto.videochat.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class DeleteMatchMessageParameter {

  public long getUid() {
    return uid;
  }

  @SerializedName("uid")
  private long uid;
}
