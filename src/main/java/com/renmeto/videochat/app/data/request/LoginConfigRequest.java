/*
 * Carries the fields of a login configuration request, each sent under its @SerializedName key,
 * with a plain getter and setter for every field. platform, appVersion and bundleId start with
 * literal defaults that their setters can overwrite; the other fields stay null until set.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class LoginConfigRequest extends BaseRequest {
    @SerializedName(value = "lang")
    private String lang;

    @SerializedName(value = "locale_code")
    private String localeCode;

    @SerializedName(value = "phone")
    private String phone;

    /**
     * Preset to the Android platform name; a setter call replaces it, and passing null leaves the
     * field null.
     */
    @SerializedName(value = "platform")
    private String platform = "android";

    @SerializedName(value = "prefix")
    private String prefix;

    @SerializedName(value = "sim_code")
    private String simCode;

    @SerializedName(value = "tmp_id")
    private String tmpId;

    /**
     * This version string and the bundle id below are literal defaults, so they hold exactly the
     * text written here and are not read from the build at run time.
     */
    @SerializedName(value = "app_version")
    private String appVersion = "2.61.0";

    @SerializedName(value = "bundle_id")
    private String bundleId = "com.renmeto.videochat";

    public String getAppVersion() {
        return appVersion;
    }

    public String getBundleId() {
        return bundleId;
    }

    public String getLang() {
        return lang;
    }

    public String getLocaleCode() {
        return localeCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSimCode() {
        return simCode;
    }

    public String getTmpId() {
        return tmpId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLocaleCode(String localeCode) {
        this.localeCode = localeCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setSimCode(String simCode) {
        this.simCode = simCode;
    }

    public void setTmpId(String tmpId) {
        this.tmpId = tmpId;
    }
}
