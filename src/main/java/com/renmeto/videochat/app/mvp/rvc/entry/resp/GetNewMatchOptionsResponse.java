/*
 * Response that pairs the online match options with a flag saying whether prefer options are
 * enabled. GetOnlineOptionsResponse.convert takes both values.
 */
package com.renmeto.videochat.app.mvp.rvc.entry.resp;

import com.renmeto.videochat.app.data.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class GetNewMatchOptionsResponse extends BaseResponse {

    /**
     * Null when the "online" key is absent; convert must not be given null, because it calls
     * getters on its argument directly.
     */
    @SerializedName("online")
    GetOnlineOptionsResponse mOnlineOptionsResponse;

    @SerializedName("enable_prefer_option")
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
