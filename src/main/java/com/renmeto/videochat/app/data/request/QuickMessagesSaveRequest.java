/*
 * Request body saving quick messages as an ordered list sent under "sort_arr".
 */
package com.renmeto.videochat.app.data.request;

import com.renmeto.videochat.app.data.QuickMessageBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuickMessagesSaveRequest extends BaseRequest {

    @SerializedName(value = "sort_arr")
    private List<QuickMessageBean> sortArr;

    /**
     * The setter name differs from the field; it fills "sort_arr".
     */
    public void setSortJson(List<QuickMessageBean> sortJson) {
        this.sortArr = sortJson;
    }
}
