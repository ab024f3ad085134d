package com.renmeto.videochat.app.data.request;

import oa.c_2;

public class GetMatchRoomHistoryRequest extends BaseRequest {
    /**
     * Primitive int, so a page that is never set is 0.
     */
    @c_2(value = "page")
    private int page;

    public void setPage(int page) {
        this.page = page;
    }
}
