/*
 * Read-only thumbnail card payload with a title, body, jump URL and an image URL taken from the
 * image key. Gson is the only writer, and missing keys leave the fields null.
 */
package com.renmeto.videochat.app.data.parameter;

import com.google.gson.annotations.SerializedName;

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

    @SerializedName("title")
    private String title;

    @SerializedName("jump_url")
    private String jumpUrl;

    @SerializedName("image")
    private String imageUrl;

    @SerializedName("body")
    private String body;

}
