package com.renmeto.videochat.app.mvp.rvc.entry.resp;

import com.renmeto.videochat.app.data.response.BaseResponse;

import json.JsonField;

public class GetNewMatchOptionsResponse extends BaseResponse {

    /**
     * Null when not populated, and GetOnlineOptionsResponse.convert dereferences its argument, so
     * check before converting.
     */
    @JsonField("online")
    GetOnlineOptionsResponse mOnlineOptionsResponse;

    @JsonField("enable_prefer_option")
    boolean enablePreferOption;

    public GetNewMatchOptionsResponse() {
    }

    public GetOnlineOptionsResponse getOnlineOptionsResponse() {
        return mOnlineOptionsResponse;
    }

    public boolean isEnablePreferOption() {
        return enablePreferOption;
    }
}
