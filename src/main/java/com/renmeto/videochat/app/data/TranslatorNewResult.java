/*
 * Response wrapper holding a code, a message and a list of TranslatorNewResponse items.
 */
package com.renmeto.videochat.app.data;

import com.renmeto.videochat.app.data.response.TranslatorNewResponse;

import java.util.ArrayList;
import java.util.List;

public class TranslatorNewResult {
    private int code;
    private String msg;
    private List<TranslatorNewResponse> data;


    public int getCode() {
        return code;
    }

    /**
     * A missing list yields a new empty list that is not stored, so items added to it are lost.
     * getMsg likewise returns "" for null.
     */
    public List<TranslatorNewResponse> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<TranslatorNewResponse> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg == null ? "" : msg;
    }
}
