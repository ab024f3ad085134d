/*
 * Generic envelope of code, msg and a data payload of type T; isSuccess treats a code of 0 as
 * success.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class TranHttpResponse<T> {

    @SerializedName("code")
    private Integer code;

    @SerializedName("msg")
    private String msg;

    @SerializedName("data")
    private T data;

    public Integer getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Unboxes code, so a response without a "code" key throws NullPointerException here instead of
     * returning false.
     */
    public boolean isSuccess() {
        return code.intValue() == 0;
    }

    @Override
    public String toString() {
        return "HttpResponse{" +
                "code=" + code +
                ", msg=" + msg +
                ", data=" + data +
                '}';
    }
}
