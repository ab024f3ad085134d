package com.renmeto.videochat.app.data.request;

import com.renmeto.videochat.app.util.AnalyticsTracker;
import com.renmeto.videochat.app.util.DeviceUtils;

import oa.c_2;

/**
 * Unlike the other requests here, this class does not extend BaseRequest, so it inherits nothing
 * from it.
 */
public class FacebookLoginV2Request {
    @c_2(value = "bundle_id")
    private String bundleId = "com.renmeto.videochat";

    @c_2(value = "app_version")
    private String appVersion;

    @c_2(value = "phone_model_name")
    private String phoneModelName;

    @c_2(value = "device_id")
    private String deviceId;

    @c_2(value = "user_access_token")
    private String facebookAccessToken;

    @c_2(value = "bddid")
    protected String bddid;

    @c_2(value = "timezone")
    protected int timezone;

    /**
     * Both final values are read from DeviceUtils once, when the object is constructed, and are
     * never refreshed.
     */
    @c_2(value = "shumei_device_id")
    private final String shumeiDeviceId = DeviceUtils.getChannelId();

    @c_2(value = "td_id")
    private final String tdDeviceId = DeviceUtils.getAppVersionName();

    @c_2(value = "language")
    private String language;

    @c_2(value = "source")
    private String deepLinkSource;

    /**
     * Read from the AnalyticsTracker singleton at construction. Each instance keeps the value
     * returned at that moment.
     */
    @c_2(value = "ga_client_id")
    private String firebaseAppId = AnalyticsTracker.getInstance().getAppInstanceId();

    public String getBddid() {
        return bddid;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeepLinkSource(String deepLinkSource) {
        this.deepLinkSource = deepLinkSource;
    }

    public void setBddid(String bddid) {
        this.bddid = bddid;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFacebookAccessToken(String facebookAccessToken) {
        this.facebookAccessToken = facebookAccessToken;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPhoneModelName(String modelName) {
        this.phoneModelName = modelName;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    /**
     * Lists only six fields. bundleId, bddid, timezone and the device and analytics ids are left
     * out.
     */
    @Override
    public String toString() {
        return "FacebookLoginV2Request{" +
                "deviceId='" + deviceId + '\'' +
                ", language='" + language + '\'' +
                ", facebookAccessToken='" + facebookAccessToken + '\'' +
                ", phoneModelName='" + phoneModelName + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", deepLinkSource='" + deepLinkSource + '\'' +
                '}';
    }
}
