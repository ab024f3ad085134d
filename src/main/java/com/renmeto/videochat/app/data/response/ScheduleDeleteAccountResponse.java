package com.renmeto.videochat.app.data.response;

import oa.c_2;

/**
 * The only accessor is a getter. An unassigned deleteAt reads 0.
 */
public class ScheduleDeleteAccountResponse extends BaseResponse {

    @c_2("delete_at")
    private long deleteAt;

    public long getDeleteAt() {
        return deleteAt;
    }

}
