package com.renmeto.videochat.app.data.response;

import d.j.d.y.c_2;

/**
 * Holds the full and mini avatar URLs after an icon update.
 */
public class UpdateUserIconResponse extends BaseResponse {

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
}
