package com.renmeto.videochat.app.data.parameter;

import json.JsonField;

/**
 * Read-only: image, jump_url and title strings, each null until filled by the JSON mapping.
 */
public class HollaTeamImageJumpMessageParameter {

    @JsonField("image")
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getTitle() {
        return title;
    }

    @JsonField("jump_url")
    private String jumpUrl;

    @JsonField("title")
    private String title;
}
