/*
 * Holds the new full and mini avatar URLs from icon and icon_mini after an icon update; either one
 * is null when absent.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class UpdateUserIconResponse extends BaseResponse {

    @SerializedName("icon")
    private String avatarUrl;
    @SerializedName("icon_mini")
    private String miniAvatarUrl;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getMiniAvatarUrl() {
        return miniAvatarUrl;
    }
}
