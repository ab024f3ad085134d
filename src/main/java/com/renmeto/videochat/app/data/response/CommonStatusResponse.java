package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the requested action took place.
 */
public class CommonStatusResponse extends BaseResponse {
    @SerializedName("status")
    private Boolean status;

    public Boolean getStatus() {
        return status;
    }
}
