package com.renmeto.videochat.app.data.response;

import com.renmeto.videochat.app.data.request.BaseRequest;

import oa.c_2;

/**
 * Has setters only, so values set here cannot be read back through this class.
 */
public class GetReportUploadRequest extends BaseRequest {

  @c_2("extension")
  private String extension;

  @c_2("reporter_id")
  private String reportUserId;

  @c_2("room_id")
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
