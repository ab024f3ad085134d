package com.renmeto.videochat.app.data.request;

import d.j.d.y.c_2;

/**
 * targetUid is an int here, and message is sent as given.
 */
public class SendMessageNotificationRequest extends BaseRequest {

    @c_2(value = "target_uid")
    private int targetUid;
    @c_2(value = "message")
    private String message;


    public void setMessage(String message) {
        this.message = message;
    }

    public void setTargetUid(int targetUid) {
        this.targetUid = targetUid;
    }
}
