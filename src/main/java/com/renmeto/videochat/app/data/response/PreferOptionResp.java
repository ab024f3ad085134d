package com.renmeto.videochat.app.data.response;

import oa.c_2;

/**
 * This does not extend BaseResponse. It exposes only a getter, which returns null until assigned.
 */
public class PreferOptionResp {
    @c_2("prefer_option")
    private GetAllMatchOptionsResponse allMatchOptionsResponse;

    public GetAllMatchOptionsResponse getAllMatchOptionsResponse() {
        return allMatchOptionsResponse;
    }
}
