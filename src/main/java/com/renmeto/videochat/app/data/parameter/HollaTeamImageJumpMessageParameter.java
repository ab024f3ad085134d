/*
 * Read-only image card payload holding an image URL from image, a jump URL from jump_url and a
 * title. All are strings that Gson leaves null when their keys are missing.
 */
package com.renmeto.videochat.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class HollaTeamImageJumpMessageParameter {

    @SerializedName("image")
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

    @SerializedName("jump_url")
    private String jumpUrl;

    @SerializedName("title")
    private String title;
}
