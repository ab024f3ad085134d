package com.renmeto.videochat.app.data.request;

import com.renmeto.videochat.app.util.AnalyticsTracker;

import oa.c_2;

public class GetAppInfoRequest extends BaseRequest {
    @c_2(value = "app_version")
    private String appVersion;

    @c_2(value = "device_id")
    private String deviceId;

    @c_2(value = "phone_model_name")
    private String phoneModelName;

    @c_2(value = "timezone")
    protected int timezone;

    /**
     * Plain int, 0 when setTalentMsg is never called.
     */
    @c_2(value = "talent_msg")
    protected int talentMsg;

    @c_2(value = "source")
    private String deepLinkSource;

    @c_2(value = "pa_source")
    private String paSource;

    @c_2(value = "pa_campaign")
    private String paCampaign;

    /**
     * Read from the AnalyticsTracker singleton once, at construction. No setter replaces it.
     */
    @c_2(value = "ga_client_id")
    private String firebaseAppId = AnalyticsTracker.getInstance().getAppInstanceId();

    /**
     * Only the pa_ pair has getters. The other fields are write-only here.
     */
    public String getPaCampaign() {
        return paCampaign;
    }

    public String getPaSource() {
        return paSource;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeepLinkSource(String deepLinkSource) {
        this.deepLinkSource = deepLinkSource;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPaCampaign(String paCampaign) {
        this.paCampaign = paCampaign;
    }

    public void setPaSource(String paSource) {
        this.paSource = paSource;
    }

    public void setPhoneModelName(String phoneModelName) {
        this.phoneModelName = phoneModelName;
    }

    public void setTalentMsg(int talentMsg) {
        this.talentMsg = talentMsg;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    @Override
    public String toString() {
        // Leaves out paSource, paCampaign and firebaseAppId.
        return "GetAppInfoRequest{" +
                "appVersion='" + appVersion + '\'' +
                ", deepLinkSource='" + deepLinkSource + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", phoneModelName='" + phoneModelName + '\'' +
                ", timezone=" + timezone +
                ", talentMsg=" + talentMsg +
                '}';
    }
}
