/*
 * Collects sign-up data for one registration call, which Gson serializes under the snake_case keys
 * in its annotations. Callers fill the user-entered and device fields through setters. type starts
 * at 0, and bundleId holds a fixed package string that no setter can change. Three more values
 * come from AppInfo and AppConfigHelper when the object is created. Unlike the other request
 * classes here, it does not extend BaseRequest, so it carries only the fields declared in it.
 */
package com.renmeto.videochat.app.data.request;

import com.renmeto.videochat.app.util.AppConfigHelper;
import com.renmeto.videochat.app.util.AppInfo;

import com.google.gson.annotations.SerializedName;

public class UploadRegisterInfoRequest {
    /**
     * 注册类型
     */
    @SerializedName("type")
    private int type = 0;

    /**
     * 注册token
     */
    @SerializedName("register_token")
    private String token;

    /**
     * 性别
     */
    @SerializedName("gender")
    private String gender;

    /**
     * nickname
     */
    @SerializedName("first_name")
    private String firstName;

    /**
     * language
     */
    @SerializedName("language")
    private String language;

    /**
     * birthday
     */
    @SerializedName("birthday")
    private String birthday;

    /**
     * phoneName
     */
    @SerializedName("phone_model_name")
    private String phoneName;

    /**
     * deviceId
     */
    @SerializedName("device_id")
    private String deviceId;

    /**
     * icon
     */
    @SerializedName("icon")
    private String icon;

    /**
     * iconMini
     */
    @SerializedName("icon_mini")
    private String iconMini;

    /**
     * appVersion
     */
    @SerializedName("app_version")
    private String appVersion;

    /**
     * bundleId
     */
    @SerializedName("bundle_id")
    private String bundleId = "com.renmeto.videochat";

    /**
     * deepLinkSource
     */
    @SerializedName("source")
    private String deepLinkSource;

    /**
     * bddid
     */
    @SerializedName("bddid")
    protected String bddid;

    /**
     * inviteCode
     */
    @SerializedName("invite_code")
    private String inviteCode;

    /**
     * The shumei_device_id, td_id and ga_client_id values are read once, when the object is
     * constructed, and have no setters. Build the request only after AppInfo and
     * AppConfigHelper can supply them.
     */
    @SerializedName("shumei_device_id")
    private final String shumeiDeviceId = AppInfo.getChannelId();

    @SerializedName("td_id")
    private final String tdDeviceId = AppInfo.getAppVersionName();

    /**
     * Stays 0 when setTimezone is never called, and Gson still sends it as 0 because a primitive
     * int is never null.
     */
    @SerializedName("timezone")
    protected int timezone;

    /**
     * AppConfigHelper.getInstance() runs during field initialization, so constructing the request
     * calls it before any setter can run.
     */
    @SerializedName("ga_client_id")
    private String firebaseAppId = AppConfigHelper.getInstance().getAppInstanceId();

    /**
     * The only getter in the class; the other fields can be written but not read back.
     */
    public String getBddid() {
        return bddid;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * bddid is protected, so a subclass can also assign it directly.
     */
    public void setBddid(String bddid) {
        this.bddid = bddid;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setDeepLinkSource(String deepLinkSource) {
        this.deepLinkSource = deepLinkSource;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconMini(String iconMini) {
        this.iconMini = iconMini;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPhoneName(String phoneName) {
        this.phoneName = phoneName;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Replaces the default type of 0.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Lists only the setter-filled text fields, including the register token in plain text. type,
     * bundleId, bddid, timezone and the three construction-time ids are left out, so a logged
     * request does not show them.
     */
    @Override
    public String toString() {
        return "UploadRegisterInfoRequest{" +
                "token='" + token + '\'' +
                ", gender='" + gender + '\'' +
                ", firstName='" + firstName + '\'' +
                ", language='" + language + '\'' +
                ", birthday='" + birthday + '\'' +
                ", phoneName='" + phoneName + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", icon='" + icon + '\'' +
                ", iconMini='" + iconMini + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", deepLinkSource='" + deepLinkSource + '\'' +
                ", inviteCode='" + inviteCode + '\'' +
                '}';
    }
}
