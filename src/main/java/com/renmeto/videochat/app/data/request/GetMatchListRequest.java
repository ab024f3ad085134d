package com.renmeto.videochat.app.data.request;

import oa.c_2;

public class GetMatchListRequest extends BaseRequest {

    @c_2(value = "page_cursor")
    private String pageCursor;

    /**
     * This cursor is a String and stays null until set.
     */
    public void setPageCursor(String pageCursor) {
        this.pageCursor = pageCursor;
    }
}
