package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for every product sold on the given platform.
 */
public class LoadAllProductsRequest extends BaseRequest {
    @SerializedName("platform")
    private String platform;

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
