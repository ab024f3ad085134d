package com.renmeto.videochat.app.data.response;

import d.j.d.y.c_2;

/**
 * Unlike most responses here, this does not extend BaseResponse. Its setters allow the URLs to be
 * filled in locally.
 */
public class RegisterAvatarResponse {
    @c_2("icon")
    private String avatarUrl;
    @c_2("icon_mini")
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
