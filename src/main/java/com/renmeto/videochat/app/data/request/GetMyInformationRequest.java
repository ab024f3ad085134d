/*
 * Sends an app version and an integer timezone set by the caller, plus shumei_device_id and td_id
 * values read from AppInfo when the object is built. Only appVersion and timezone can change
 * afterwards. timezone is sent as 0 if it is never set.
 */
package com.renmeto.videochat.app.data.request;

import com.renmeto.videochat.app.util.AppInfo;

import com.google.gson.annotations.SerializedName;

public class GetMyInformationRequest extends BaseRequest {
    @SerializedName(value = "app_version")
    private String appVersion;

    @SerializedName(value = "timezone")
    private int timezone;

    /**
     * Both final values are read from AppInfo at construction and are never updated.
     */
    @SerializedName(value = "shumei_device_id")
    private final String shumeiDeviceId = AppInfo.getChannelId();

    @SerializedName(value = "td_id")
    private final String tdDeviceId = AppInfo.getAppVersionName();

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }
}
