/*
 * Request body carrying one access token string under "user_access_token".
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class SetPhoneNumberRequest extends BaseRequest {

    @SerializedName(value = "user_access_token")
    private String accessToken;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
