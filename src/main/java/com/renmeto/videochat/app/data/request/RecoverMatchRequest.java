package com.renmeto.videochat.app.data.request;

import d.j.d.y.c_2;

/**
 * targetUid is a long, 0 until set.
 */
public class RecoverMatchRequest extends BaseRequest {

    @c_2(value = "target_uid")
    private long targetUid;

    public void setTargetUid(long targetUid){
        this.targetUid  = targetUid;
    }
}
