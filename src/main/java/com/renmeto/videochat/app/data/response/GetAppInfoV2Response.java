/*
 * Adds to BaseResponse one app_info object parsed as AppInfoV2Bean, settable through setAppInfo or
 * directly from the same package.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class GetAppInfoV2Response extends BaseResponse {

  @SerializedName(value = "app_info")
  AppInfoV2Bean appInfo;

  public AppInfoV2Bean getAppInfo() {
    return appInfo;
  }

  public void setAppInfo(AppInfoV2Bean appInfo) {
    this.appInfo = appInfo;
  }

}
