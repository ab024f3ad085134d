package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * How the web payment page is opened: the HTTP method and its address.
 */
public class FestivalConfigResponse extends BaseResponse {
    @SerializedName("method")
    private String method;
    @SerializedName("url")
    private String url;

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }
}
