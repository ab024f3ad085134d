/*
 * Request body for fetching SMS configuration. The constructor fills in the app's package name and
 * a device id, and callers add the locale, SIM and tmp id codes through setters. The constructor
 * calls getPackageName on CCApplication.getInstance(), so the application instance must exist
 * before it runs.
 */
package com.renmeto.videochat.app.data.request;

import com.renmeto.videochat.app.CCApplication;

import com.renmeto.videochat.app.util.AppInfo;

import com.google.gson.annotations.SerializedName;

public class SmsConfigRequest extends BaseRequest{
    @SerializedName("bundle_id")
    private String bundleId;

    @SerializedName("locale_code")
    private String localeCode;

    @SerializedName("platform")
    private String platform="getSmsTokenandroid";

    @SerializedName("sim_code")
    private String simCode;

    @SerializedName("tmp_id")
    private String tmpId;

    @SerializedName("app_version")
    private String appVersion="2.39.3";

    @SerializedName("dvid")
    private String dvid;

    public SmsConfigRequest() {
        this.bundleId= CCApplication.getInstance().getPackageName();
        // Replaces the field initializer's value, so every object built by this constructor sends
        // android as its platform.
        this.platform="android";
        this.dvid= AppInfo.getDeviceId();
    }

    public void setLocaleCode(String localeCode) {
        // Null input is ignored rather than clearing the field, so an earlier value stays; any
        // other input is upper-cased with the default locale, e.g. "us" becomes "US".
        if(localeCode!=null){
            this.localeCode = localeCode.toUpperCase();
        }
    }

    public String getLocaleCode() {
        return localeCode;
    }

    public String getSimCode() {
        return simCode;
    }

    public String getTmpId() {
        return tmpId;
    }

    public void setSimCode(String simCode) {
        // Same rule as setLocaleCode: null keeps the old value, and anything else is stored
        // upper-cased.
        if(simCode!=null){
            this.simCode = simCode.toUpperCase();
        }
    }

    public void setTmpId(String tmpId) {
        this.tmpId = tmpId;
    }
}
