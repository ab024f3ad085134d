/*
 * Pairs a long user id from user_id with a room id string from room_id. The fields are
 * package-private, so code in the same package can set them directly, and toString prints both.
 */
package com.renmeto.videochat.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class ReportScreenshotMessageParameter {

  public long getUserId() {
    return userId;
  }

  public String getRoomId() {
    return roomId;
  }

  @SerializedName("user_id")
  long userId;
  @SerializedName("room_id")
  String roomId;

  @Override public String toString() {
    return "ReportScreenshotMessageParameter{" +
        "userId=" + userId +
        ", roomId=" + roomId +
        '}';
  }
}
