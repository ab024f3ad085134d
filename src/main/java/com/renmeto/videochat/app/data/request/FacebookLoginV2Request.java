/*
 * Builds the body for a Facebook login. It holds device, app and locale details set by the caller,
 * the Facebook user access token, and identifiers filled in at construction from AppInfo and
 * AppConfigHelper. It does not extend BaseRequest, so every field it sends is declared here.
 * Callers set the mutable fields through setters before Gson serializes the object. toString
 * prints only the caller-set strings, and leaves out bddid, timezone, the bundle id and the
 * construction-time identifiers.
 */
package com.renmeto.videochat.app.data.request;

import com.renmeto.videochat.app.util.AppConfigHelper;
import com.renmeto.videochat.app.util.AppInfo;

import com.google.gson.annotations.SerializedName;

public class FacebookLoginV2Request {
    /**
     * A fixed default with no setter, so every instance sends the same bundle id.
     */
    @SerializedName(value = "bundle_id")
    private String bundleId = "com.renmeto.videochat";

    @SerializedName(value = "app_version")
    private String appVersion;

    @SerializedName(value = "phone_model_name")
    private String phoneModelName;

    @SerializedName(value = "device_id")
    private String deviceId;

    @SerializedName(value = "user_access_token")
    private String facebookAccessToken;

    /**
     * bddid and timezone are protected, so subclasses can assign them directly. bddid is the only
     * field with a getter.
     */
    @SerializedName(value = "bddid")
    protected String bddid;

    @SerializedName(value = "timezone")
    protected int timezone;

    /**
     * Both final values are read from AppInfo once, when the object is constructed, and are
     * never refreshed.
     */
    @SerializedName(value = "shumei_device_id")
    private final String shumeiDeviceId = AppInfo.getChannelId();

    @SerializedName(value = "td_id")
    private final String tdDeviceId = AppInfo.getAppVersionName();

    @SerializedName(value = "language")
    private String language;

    /**
     * Serialized under the key source, not under a name that matches the field.
     */
    @SerializedName(value = "source")
    private String deepLinkSource;

    /**
     * Read from the AppConfigHelper singleton at construction. Each instance keeps the value
     * returned at that moment.
     */
    @SerializedName(value = "ga_client_id")
    private String firebaseAppId = AppConfigHelper.getInstance().getAppInstanceId();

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

    /**
     * Unlike the String fields, an unset timezone is sent as 0 rather than being left out.
     */
    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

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
