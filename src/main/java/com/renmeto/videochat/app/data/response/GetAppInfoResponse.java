/*
 * Gson model of the app_info object, grouping the launch notice list, its version string, version
 * info and the app config. getGetAppNoticeInfoResponse packages the notice list and the parsed
 * version into a GetAppNoticeInfoResponse. The other two parts are returned as parsed.
 */
package com.renmeto.videochat.app.data.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetAppInfoResponse {

  @SerializedName(value = "launch_notice_list")
  private List<GetLaunchNoticeInfoResponse> getLaunchNoticeInfoResponseList;

  @SerializedName(value = "launch_notice_list_version")
  private String launch_notice_list_version ;

  @SerializedName(value = "version")
  private GetAppVersionInfoResponse getAppVersionInfoResponse;

  @SerializedName(value = "config")
  private GetAppConfigResponse getAppConfigResponse;

  public GetAppConfigResponse getGetAppConfigResponse() {
    return getAppConfigResponse;
  }

  /**
   * 由公告列表和版本号构建公告信息，版本号无法解析时为0
   */
  public GetAppNoticeInfoResponse getGetAppNoticeInfoResponse() {
    // A new object is built on each call, and the notice list reference is passed to it as is.
    GetAppNoticeInfoResponse getAppNoticeInfoResponse = new GetAppNoticeInfoResponse();
    long version = 0;
    try {
      // Long.parseLong throws NumberFormatException for null, empty or non-numeric text, so for
      // example "v2" leaves version at 0, while "12" gives 12; the stack trace is printed and the
      // method carries on.
      version = Long.parseLong(launch_notice_list_version);
    } catch (NumberFormatException e) {
      e.printStackTrace();
    }
    getAppNoticeInfoResponse.setVersion(version);
    getAppNoticeInfoResponse.setLaunchNoticeList(getLaunchNoticeInfoResponseList);
    return getAppNoticeInfoResponse;
  };

  public GetAppVersionInfoResponse getGetAppVersionInfoResponse() {
    return getAppVersionInfoResponse;
  }

  @Override
  public String toString() {
    return "GetAppInfoResponse{" +
        "getLaunchNoticeInfoResponseList=" + getLaunchNoticeInfoResponseList +
        ", launch_notice_list_version='" + launch_notice_list_version + '\'' +
        ", getAppVersionInfoResponse=" + getAppVersionInfoResponse +
        ", getAppConfigResponse=" + getAppConfigResponse +
        '}';
  }
}
