/*
 * Request body turning one notification setting on or off, chosen by an int code.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class SetNotificationSettingRequest extends BaseRequest {

    @SerializedName(value = "index")
    private String index;

    @SerializedName(value = "value")
    private boolean value;

    /**
     * Maps 1, 2 and 3 to setting keys; for example, 2 gives "greetings_setting". Any other code
     * leaves index as it was, which is null if it was never set.
     */
    public void setIndex(int settingType) {
        switch (settingType) {
            case 1:
                index = "normal_chat_setting";
                break;
            case 2:
                index = "greetings_setting";
                break;
            case 3:
                index = "new_matches_setting";
                break;
        }
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}
