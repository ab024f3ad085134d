package com.renmeto.videochat.app.data.request;

import d.j.d.y.c_2;

/**
 * The field is named accessToken but tagged user_access_token; it stays null until set.
 */
public class SetPhoneNumberRequest extends BaseRequest {

    @c_2(value = "user_access_token")
    private String accessToken;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
