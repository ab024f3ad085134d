/*
 * Outer wrapper whose only content is app_info, read into a GetAppInfoResponse; toString prints
 * that nested object through its own toString.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class GetAppInfoWrapperResponse {

  @SerializedName(value = "app_info")
  GetAppInfoResponse getAppInfoResponse;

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
