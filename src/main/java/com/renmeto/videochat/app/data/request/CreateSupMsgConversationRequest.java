package com.renmeto.videochat.app.data.request;

import oa.c_2;

/**
 * The fields are package-private, so code in the same package can write them without the setters.
 */
public class CreateSupMsgConversationRequest extends BaseRequest {
    @c_2(value = "target_uid")
    long targetUid;

    @c_2(value = "target_union_uid")
    long targetUnionUid;

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public void setTargetUnionUid(long targetUnionUid) {
        this.targetUnionUid = targetUnionUid;
    }
}
