package com.renmeto.videochat.app.data.response;

import oa.c_2;

/**
 * A generic envelope holding a result code, a message, a data payload and analytics.
 */
public class HttpResponse<T> {
    @c_2("result")
    private Integer code;
    @c_2("message")
    private String msg;
    @c_2("data")
    private T data;

    @c_2("analytics")
    private AnalyticsResponse analyticsResponse;

    public AnalyticsResponse getAnalyticsResponse() {
        return analyticsResponse;
    }

    /**
     * Unboxes code, so this throws NullPointerException when code is null. Only 0 means success.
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
