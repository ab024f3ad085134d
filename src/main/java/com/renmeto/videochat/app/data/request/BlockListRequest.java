package com.renmeto.videochat.app.data.request;

import oa.c_2;

public class BlockListRequest extends BaseRequest {

    /**
     * Sent under the page_cursor key and starts at 0 until set.
     */
    @c_2("page_cursor")
    private int pageNum;

    public BlockListRequest() {
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
