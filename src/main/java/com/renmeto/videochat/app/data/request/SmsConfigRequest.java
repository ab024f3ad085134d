package com.renmeto.videochat.app.data.request;

import com.renmeto.videochat.app.CCApplication;

import device.DeviceIds;

import ua.c;

public class SmsConfigRequest extends BaseRequest{
    @c("bundle_id")
    private String bundleId;

    @c("locale_code")
    private String localeCode;

    @c("platform")
    private String platform="getSmsTokenandroid";

    @c("sim_code")
    private String simCode;

    @c("tmp_id")
    private String tmpId;

    @c("app_version")
    private String appVersion="2.39.3";

    @c("dvid")
    private String dvid;

    /**
     * Field initializers run before this body, so platform is always "android" once constructed.
     * bundleId and dvid are read once, here.
     */
    public SmsConfigRequest() {
        this.bundleId= CCApplication.getInstance().getPackageName();
        this.platform="android";
        this.dvid= DeviceIds.getDeviceId();
    }

    /**
     * A null locale is ignored and the previous value is kept. Otherwise the value is upper-cased,
     * so "us" becomes "US".
     */
    public void setLocaleCode(String localeCode) {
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

    /**
     * Same rule as setLocaleCode: null leaves simCode unchanged.
     */
    public void setSimCode(String simCode) {
        if(simCode!=null){
            this.simCode = simCode.toUpperCase();
        }
    }

    public void setTmpId(String tmpId) {
        this.tmpId = tmpId;
    }
}
