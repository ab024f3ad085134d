package com.renmeto.videochat.app.data.response;

import oa.c_2;

public class GetAppInfoWrapperResponse {

  @c_2(value = "app_info")
  GetAppInfoResponse getAppInfoResponse;

  /**
   * The field is package-private with no setter, and this getter may return null.
   */
  public GetAppInfoResponse getGetAppInfoResponse() {
    return getAppInfoResponse;
  }

  @Override
  public String toString() {
    return "GetAppInfoWrapperResponse{" +
        "getAppInfoResponse=" + getAppInfoResponse +
        '}';
  }
}
