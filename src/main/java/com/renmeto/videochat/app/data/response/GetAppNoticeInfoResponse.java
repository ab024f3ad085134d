/*
 * Holds a notice version and a list of launch notices. convert turns it into an
 * AppNoticeInformation and passes the list through GetLaunchNoticeInfoResponse.convert.
 */
package com.renmeto.videochat.app.data.response;

import androidx.annotation.NonNull;

import com.renmeto.videochat.app.data.AppNoticeInformation;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetAppNoticeInfoResponse {

  /**
   * Filled from current_notice_version when this type is parsed directly; GetAppInfoResponse
   * instead sets it from its own version string.
   */
  @SerializedName(value = "current_notice_version")
  private long version;

  /**
   * Has no @SerializedName key; it is filled only through setLaunchNoticeList, for example from
   * GetAppInfoResponse.
   */
  private List<GetLaunchNoticeInfoResponse> launchNoticeList;

  public static AppNoticeInformation convert(@NonNull GetAppNoticeInfoResponse notice) {
    if (notice == null) {
      return null;
    }
    AppNoticeInformation info = new AppNoticeInformation();
    info.setVersion(notice.getVersion());
    info.setLaunchNoticeList(GetLaunchNoticeInfoResponse.convert(notice.getLaunchNoticeList()));
    return info;
  }

  public List<GetLaunchNoticeInfoResponse> getLaunchNoticeList() {
    return launchNoticeList;
  }

  public long getVersion() {
    return version;
  }

  public void setLaunchNoticeList(
      List<GetLaunchNoticeInfoResponse> launchNoticeList) {
    this.launchNoticeList = launchNoticeList;
  }

  public void setVersion(long version) {
    this.version = version;
  }

  /**
   * Prints only version; the notice list is not included.
   */
  @Override
  public String toString() {
    return "GetAppNoticeInfoResponse{" +
        "version=" + version +
        '}';
  }
}
