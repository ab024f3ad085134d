/*
 * Response exposing one access token that Gson parses from access_token; it is null when the key
 * is absent.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class GetTranslatorTokenResponse extends BaseResponse{
    @SerializedName("access_token")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
