/*
 * Request body that asks for a report upload slot; Gson serializes the file extension, reporter id
 * and room id from it, and it has only setters.
 */
package com.renmeto.videochat.app.data.response;

import com.renmeto.videochat.app.data.request.BaseRequest;

import com.google.gson.annotations.SerializedName;

public class GetReportUploadRequest extends BaseRequest {

  @SerializedName("extension")
  private String extension;

  /**
   * Serialized under reporter_id even though the Java name is reportUserId.
   */
  @SerializedName("reporter_id")
  private String reportUserId;

  @SerializedName("room_id")
  private String roomId;

  public void setExtension(String extension) {
    this.extension = extension;
  }

  public void setReportUserId(String reportUserId) {
    this.reportUserId = reportUserId;
  }

  public void setRoomId(String roomId) {
    this.roomId = roomId;
  }
}
