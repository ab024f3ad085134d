/*
 * Body that sends only the match options (gender and prefer option), nested under "match_options",
 * for Gson serialization.
 */
package com.renmeto.videochat.app.mvp.rvc.entry.req;

import com.renmeto.videochat.app.data.PreferOption;
import com.renmeto.videochat.app.data.request.BaseRequest;

import com.google.gson.annotations.SerializedName;

public class SetOnlineOptionRequest extends BaseRequest {

    @SerializedName("match_options")
    SetOnlineOptiion mSetOnlineOptiion;

    public void setSetOnlineOptiion(SetOnlineOptiion setOnlineOptiion) {
        mSetOnlineOptiion = setOnlineOptiion;
    }

    /**
     * Has the same JSON shape as SendOnlineMatchRequest.SetOnlineOptiion but is a distinct class,
     * so each request needs its own instance. Both fields are null until set.
     */
    public static class SetOnlineOptiion {

        @SerializedName("gender")
        private String gender;

        @SerializedName("prefer_option")
        private PreferOption preferOption;

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setPreferOption(PreferOption preferOption) {
            this.preferOption = preferOption;
        }
    }
}
