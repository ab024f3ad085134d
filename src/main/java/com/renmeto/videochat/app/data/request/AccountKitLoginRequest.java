/*
 * Carries the fields of a login call, which Gson turns into JSON using each SerializedName as the
 * key. Callers fill most fields through setters before sending. bundleId starts with a fixed
 * package name, and three fields are filled when the object is built: shumeiDeviceId and
 * tdDeviceId from AppInfo, and firebaseAppId from AppConfigHelper. It does not extend BaseRequest,
 * so device and app details are set here directly. setUseInHouse writes tokenType, so it and
 * setTokenType overwrite each other in call order.
 */
package com.renmeto.videochat.app.data.request;

import com.renmeto.videochat.app.util.AppConfigHelper;
import com.renmeto.videochat.app.util.AppInfo;

import com.google.gson.annotations.SerializedName;

public class AccountKitLoginRequest {

    @SerializedName("device_id")
    private String deviceId;
    /**
     * Sent under the JSON key "source", not under the field name.
     */
    @SerializedName(value = "source")
    private String deepLinkSource;
    @SerializedName("language")
    private String language;
    @SerializedName("user_access_token")
    private String accessToken;
    @SerializedName("phone_model_name")
    private String phoneModelName;
    /**
     * Defaults to the fixed package name; setBundleId can replace it for a single request.
     */
    @SerializedName("bundle_id")
    private String bundleId = "com.renmeto.videochat";
    @SerializedName("app_version")
    private String appVersion;
    @SerializedName("timezone")
    protected int timezone;

    @SerializedName("access_token_type")
    protected String tokenType;

    @SerializedName("type")
    private int type;

    //手机号码
    @SerializedName("phone")
    private String phone;

    //区号
    @SerializedName("prefix")
    private String prefix;

    @SerializedName(value = "login_token")
    private String loginToken;

    /**
     * Final, set from AppInfo at construction and without a setter, so only AppInfo decides what
     * goes out as shumei_device_id; tdDeviceId below works the same way under td_id.
     */
    @SerializedName(value = "shumei_device_id")
    private final String shumeiDeviceId = AppInfo.getChannelId();
    //ga clientid
    @SerializedName(value = "ga_client_id")
    private String firebaseAppId = AppConfigHelper.getInstance().getAppInstanceId();

    @SerializedName(value = "td_id")
    private final String tdDeviceId = AppInfo.getAppVersionName();

    @SerializedName("bddid")
    protected String bddid;

    /**
     * Fields backed by setters start null or 0; only bundleId and the three values read from
     * AppInfo and AppConfigHelper are present right after construction.
     */
    public AccountKitLoginRequest() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getBddid() {
        return bddid;
    }

    public String getBundleId() {
        return bundleId;
    }

    public String getDeepLinkSource() {
        return deepLinkSource;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getFirebaseAppId() {
        return firebaseAppId;
    }

    public String getLanguage() {
        return language;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneModelName() {
        return phoneModelName;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getShumeiDeviceId() {
        return shumeiDeviceId;
    }

    public String getTdDeviceId() {
        return tdDeviceId;
    }

    public int getTimezone() {
        return timezone;
    }

    public String getTokenType() {
        return tokenType;
    }

    public int getType() {
        return type;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBddid(String bddid) {
        this.bddid = bddid;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public void setDeepLinkSource(String deepLinkSource) {
        this.deepLinkSource = deepLinkSource;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneModelName(String phoneModelName) {
        this.phoneModelName = phoneModelName;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * true sets tokenType to the fixed "monkey_account_kit" value; false sets it to null, wiping
     * any value from setTokenType or an earlier call.
     */
    public void setUseInHouse(boolean useInHouse) {
        tokenType = useInHouse ? "monkey_account_kit" : null;
    }

    /**
     * Prints eight fields; phone, prefix, loginToken, type, bundleId, bddid and the
     * construction-time ids are not shown.
     */
    @Override
    public String
    toString() {
        return "AccountKitLoginRequest{" +
                "deviceId='" + deviceId + '\'' +
                ", language='" + language + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", phoneModelName='" + phoneModelName + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", deepLinkSource='" + deepLinkSource + '\'' +
                ", timezone=" + timezone +
                ", tokenType='" + tokenType + '\'' +
                '}';
    }
}
