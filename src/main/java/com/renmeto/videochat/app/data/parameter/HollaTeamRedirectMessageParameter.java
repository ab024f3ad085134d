package com.renmeto.videochat.app.data.parameter;

import json.JsonField;

/**
 * Read-only redirect message: title, body, button_title, jump_url and conv_id, all strings that
 * stay null until filled from JSON.
 */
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

    @JsonField("button_title")
    private String buttonTitle;
    @JsonField("jump_url")
    private String jumpUrl;
    @JsonField("conv_id")
    private String convId;
    @JsonField("body")
    private String body;
    @JsonField("title")
    private String title;

}
