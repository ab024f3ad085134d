/*
 * Read-only redirect payload with a title, body, button title, jump URL and conversation id, read
 * from title, body, button_title, jump_url and conv_id. There are no setters, so the values come
 * only from deserialization and stay null for any missing key.
 */
package com.renmeto.videochat.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class HollaTeamRedirectMessageParameter {

    public String getBody() {
        return body;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public String getConvId() {
        return convId;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getTitle() {
        return title;
    }

    @SerializedName("button_title")
    private String buttonTitle;
    @SerializedName("jump_url")
    private String jumpUrl;
    @SerializedName("conv_id")
    private String convId;
    @SerializedName("body")
    private String body;
    @SerializedName("title")
    private String title;

}
