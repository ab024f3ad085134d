package com.renmeto.videochat.app.data.parameter;

import json.JsonField;

public class HollaTeamThumbnailJumpMessageParameter {

    public String getBody() {
        return body;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getTitle() {
        return title;
    }

    @JsonField("title")
    private String title;

    @JsonField("jump_url")
    private String jumpUrl;

    /**
     * imageUrl is read from the image key, the same key the image-jump message uses.
     */
    @JsonField("image")
    private String imageUrl;

    @JsonField("body")
    private String body;

}
