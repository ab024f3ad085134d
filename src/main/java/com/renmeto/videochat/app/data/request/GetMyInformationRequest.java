package com.renmeto.videochat.app.data.request;

import com.renmeto.videochat.app.util.DeviceUtils;

import oa.c_2;

public class GetMyInformationRequest extends BaseRequest {
    @c_2(value = "app_version")
    private String appVersion;

    /**
     * Primitive int, 0 unless setTimezone is called.
     */
    @c_2(value = "timezone")
    private int timezone;

    /**
     * Both final values are read from DeviceUtils at construction and are never updated.
     */
    @c_2(value = "shumei_device_id")
    private final String shumeiDeviceId = DeviceUtils.getChannelId();

    @c_2(value = "td_id")
    private final String tdDeviceId = DeviceUtils.getAppVersionName();

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }
}
