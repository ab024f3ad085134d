/*
 * Gson body for one block-list page; the page number is sent under page_cursor and is 0 until it
 * is set.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class BlockListRequest extends BaseRequest {

    @SerializedName("page_cursor")
    private int pageNum;

    public BlockListRequest() {
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
