/*
 * Generic envelope for API replies that Gson parses: a numeric result code, a message, a typed
 * data payload and an optional analytics block. T is the payload type, chosen by the caller's type
 * token when it parses.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class HttpResponse<T> {
    @SerializedName("result")
    private Integer code;
    @SerializedName("message")
    private String msg;
    @SerializedName("data")
    private T data;

    /**
     * Bound to analytics; null when the reply carries none.
     */
    @SerializedName("analytics")
    private AnalyticsResponse analyticsResponse;

    public AnalyticsResponse getAnalyticsResponse() {
        return analyticsResponse;
    }

    /**
     * A result code of 0 means success; any other code means failure, and msg may explain why.
     */
    public boolean isSuccess() {
        return code == 0;
    }

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "HttpResponse{" +
                "code=" + code +
                ", msg=" + msg +
                ", data=" + data +
                ", analytics=" + analyticsResponse +
                '}';
    }
}
