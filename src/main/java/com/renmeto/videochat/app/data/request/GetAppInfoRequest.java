/*
 * Collects device and install details: app version, device id, phone model, timezone, a talent_msg
 * number, a deep link source, and the pa_source and pa_campaign pair. The caller sets each one
 * through a setter, and only ga_client_id is filled at construction. paSource and paCampaign are
 * the only fields with getters. toString leaves them and ga_client_id out.
 */
package com.renmeto.videochat.app.data.request;

import com.renmeto.videochat.app.util.AppConfigHelper;

import com.google.gson.annotations.SerializedName;

public class GetAppInfoRequest extends BaseRequest {
    @SerializedName(value = "app_version")
    private String appVersion;

    @SerializedName(value = "device_id")
    private String deviceId;

    @SerializedName(value = "phone_model_name")
    private String phoneModelName;

    /**
     * timezone and talentMsg are protected ints. Subclasses can write them directly, and if they
     * are never set they are sent as 0.
     */
    @SerializedName(value = "timezone")
    protected int timezone;

    @SerializedName(value = "talent_msg")
    protected int talentMsg;

    /**
     * Sent under the key source, separate from pa_source.
     */
    @SerializedName(value = "source")
    private String deepLinkSource;

    @SerializedName(value = "pa_source")
    private String paSource;

    @SerializedName(value = "pa_campaign")
    private String paCampaign;

    /**
     * Read from the AppConfigHelper singleton once, at construction. No setter replaces it.
     */
    @SerializedName(value = "ga_client_id")
    private String firebaseAppId = AppConfigHelper.getInstance().getAppInstanceId();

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

    /**
     * Stores the value as given without any null or empty check. An unset value stays null, and
     * Gson's defaults drop it from the JSON.
     */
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
