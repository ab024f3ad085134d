package com.renmeto.videochat.app.data.request;

import oa.c_2;

/**
 * Both ids are primitive longs, so an id that is never set stays 0.
 */
public class ConvMatchPlusRequest extends BaseRequest {

    @c_2(value = "target_uid")
    private long targetUid;

    @c_2(value = "target_union_uid")
    private long targetUnionUid;

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public void setTargetUnionUid(long targetUnionUid) {
        this.targetUnionUid = targetUnionUid;
    }
}
