package com.renmeto.videochat.app.data.request;

import d.j.d.y.c_2;

/**
 * Report against another user. targetUid is a long and stays 0 until set; reason stays null until
 * set.
 */
public class HistoryReportRequest extends BaseRequest {

    @c_2(value = "other_user_id")
    private long targetUid;
    @c_2(value = "reason")
    private String reason;

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
