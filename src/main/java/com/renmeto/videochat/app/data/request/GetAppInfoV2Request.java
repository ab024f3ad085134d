package com.renmeto.videochat.app.data.request;

import com.renmeto.videochat.app.util.AppConfigHelper;

import com.google.gson.annotations.SerializedName;

/**
 * Request body with an intimacy URL field, a phone score, and a ga_client_id taken from
 * AppConfigHelper at construction. phoneScore is public and starts at 85, so it is sent as 85
 * unless setPhoneScore or a direct assignment changes it.
 */
public class GetAppInfoV2Request extends BaseRequest {
    @SerializedName(value = "new_user_intimacy_relation_url")
    private String intimacyUrl;

    @SerializedName(value = "phone_score")
    public int phoneScore = 85;

    @SerializedName(value = "ga_client_id")
    private String firebaseAppId = AppConfigHelper.getInstance().getAppInstanceId();

    public void setPhoneScore(int phoneScore) {
        this.phoneScore = phoneScore;
    }

}
