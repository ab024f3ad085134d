package com.renmeto.videochat.app.data.response;

import ua.c;

/**
 * accessToken has a getter but no setter in this class.
 */
public class GetTranslatorTokenResponse extends BaseResponse{
    @c("access_token")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
