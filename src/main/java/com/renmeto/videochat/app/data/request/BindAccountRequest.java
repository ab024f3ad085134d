/*
 * Gson request body for binding an account. Device id, language, model, app version and timezone
 * are filled when it is constructed. Callers then add the binding type, the register token and
 * token, and optionally the id of the user to migrate. Like AccountKitLoginRequest it does not
 * extend BaseRequest, and it has setters only for the four caller-supplied fields.
 */
package com.renmeto.videochat.app.data.request;

import com.renmeto.videochat.app.util.AppConfigHelper;
import com.renmeto.videochat.app.util.AppInfo;
import com.renmeto.videochat.app.util.TimeUtils;

import com.google.gson.annotations.SerializedName;

public class BindAccountRequest {
    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("language")
    private String language;
    @SerializedName("phone_model_name")
    private String phoneModelName;
    @SerializedName("bundle_id")
    private String bundleId = "com.renmeto.videochat";
    @SerializedName("app_version")
    private String appVersion;
    /**
     * Read once from the AppConfigHelper singleton at construction, with no setter to change it
     * afterwards.
     */
    @SerializedName("ga_client_id")
    private String firebaseAppId = AppConfigHelper.getInstance().getAppInstanceId();
    @SerializedName("timezone")
    private int timezone;
    @SerializedName("type")
    private int type;
    @SerializedName("register_token")
    private String registerToken;

    @SerializedName("token")
    private String token;

    /**
     * A boxed Long so it can stay null when no migration is involved, unlike the primitive fields,
     * which hold 0 when unset.
     */
    @SerializedName("migrate_user_id")
    protected Long userId;

    /**
     * Each construction reads AppInfo and TimeUtils again, so a request created after a language
     * or timezone change carries the new values.
     */
    public BindAccountRequest() {

       this.deviceId = AppInfo.getDeviceId();
       this.language = AppInfo.getSystemLanguage();
       this.phoneModelName = AppInfo.getDeviceModelName();
       // A fixed literal, not read through AppInfo as in the other fields.
       this.appVersion = "2.61.0";
       this.timezone = TimeUtils.getTimeZoneOffsetHours();
    }

    public void setRegisterToken(String registerToken) {
        this.registerToken = registerToken;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "BindAccountRequest{" +
                "deviceId='" + deviceId + '\'' +
                ", language='" + language + '\'' +
                ", phoneModelName='" + phoneModelName + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", timezone=" + timezone +
                ", bundleId='" + bundleId + '\'' +
                ", type=" + type +
                ", registerToken='" + registerToken + '\'' +
                ", token='" + token + '\'' +
                ", userId=" + userId +
                '}';
    }
}
