package com.renmeto.videochat.app.data.request;

import com.renmeto.videochat.app.data.QuickMessageBean;

import d.j.d.y.c_2;

import java.util.List;

public class QuickMessagesSaveRequest extends BaseRequest {

    @c_2(value = "sort_arr")
    private List<QuickMessageBean> sortArr;

    /**
     * Takes a list, not JSON text, and keeps the reference, so the caller's element order is what
     * gets stored.
     */
    public void setSortJson(List<QuickMessageBean> sortJson) {
        this.sortArr = sortJson;
    }
}
