/*
 * Request body starting a voice match. SetVoiceMatchOption carries a gender and a list of
 * preferred language strings under "match_options", next to the app version. Build the option
 * object, pass it to setOption, then send.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SendVoiceMatchRequest extends BaseRequest {

    @SerializedName(value = "match_options")
    SetVoiceMatchOption mOption;

    @SerializedName(value = "app_version")
    private String appVersion;

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setOption(SetVoiceMatchOption option) {
        this.mOption = option;
    }

    public static class SetVoiceMatchOption {
        @SerializedName(value = "gender")
        private String gender;

        /**
         * Field languages is sent as "preferred_languages".
         */
        @SerializedName(value = "preferred_languages")
        private List<String> languages;

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setLanguages(List<String> languages) {
            this.languages = languages;
        }
    }
}
