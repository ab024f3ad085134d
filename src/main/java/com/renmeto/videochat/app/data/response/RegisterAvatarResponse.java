/*
 * Holds the full and mini avatar URLs from the icon and icon_mini keys. UpdateUserIconResponse
 * reads the same two keys, but unlike that class this one does not extend BaseResponse. It also
 * has setters, so code can fill one in by hand.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class RegisterAvatarResponse {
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

    @Override
    public String toString() {
        return "RegisterAvatarResponse{" +
                "avatarUrl='" + avatarUrl + '\'' +
                ", miniAvatarUrl='" + miniAvatarUrl + '\'' +
                '}';
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setMiniAvatarUrl(String miniAvatarUrl) {
        this.miniAvatarUrl = miniAvatarUrl;
    }
}
