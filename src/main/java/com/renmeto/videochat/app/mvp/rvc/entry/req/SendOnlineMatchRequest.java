/*
 * Body for starting an online match: the app version, the match options, an optional super-match
 * token and a cost type, serialized by Gson. The caller fills a nested SetOnlineOptiion with
 * gender and prefer option and attaches it via setSetOnlineOptiion. isVCPType reads the cost type
 * back to decide which kind of match request this is.
 */
package com.renmeto.videochat.app.mvp.rvc.entry.req;

import com.renmeto.videochat.app.data.PreferOption;
import com.renmeto.videochat.app.data.request.BaseRequest;

import com.google.gson.annotations.SerializedName;

public class SendOnlineMatchRequest extends BaseRequest {

    @SerializedName("app_version")
    private String appVersion;

    /**
     * Package-private, and null until setSetOnlineOptiion is called.
     */
    @SerializedName("match_options")
    SetOnlineOptiion mSetOnlineOptiion;

    @SerializedName("super_match_token")
    String superMatchToken;

    /**
     * Boxed so that it can be left null, unlike a primitive int, which would always send 0.
     */
    @SerializedName("cost_type")
    private Integer costType;

    public SendOnlineMatchRequest() {
    }

    public Integer getCostType() {
        return costType;
    }

    /**
     * Unboxes costType and returns true only when it equals 9; for example, setCostType(9) makes
     * this true and setCostType(1) makes it false.
     */
    public boolean isVCPType() {
        return costType == 9;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCostType(Integer costType) {
        this.costType = costType;
    }

    public void setSetOnlineOptiion(SetOnlineOptiion setOnlineOptiion) {
        mSetOnlineOptiion = setOnlineOptiion;
    }

    public void setSuperMatchToken(String superMatchToken) {
        this.superMatchToken = superMatchToken;
    }

    /**
     * A separate type from SetOnlineOptionRequest.SetOnlineOptiion, although both write gender and
     * prefer_option. An instance of one cannot be passed to the other request's setter.
     */
    public static class SetOnlineOptiion {

        @SerializedName("gender")
        private String gender;

        @SerializedName("prefer_option")
        PreferOption preferOption;

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setPreferOption(PreferOption preferOption) {
            this.preferOption = preferOption;
        }
    }

    /**
     * SetOnlineOptiion does not override toString, so the match options show up as the default
     * class-name-and-hash text.
     */
    @Override
    public String toString() {
        return "SendOnlineMatchRequest{" +
                "appVersion='" + appVersion + '\'' +
                ", mSetOnlineOptiion=" + mSetOnlineOptiion +
                ", superMatchToken='" + superMatchToken + '\'' +
                ", costType=" + costType +
                '}';
    }
}
