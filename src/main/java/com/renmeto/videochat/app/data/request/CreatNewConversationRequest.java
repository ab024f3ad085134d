package com.renmeto.videochat.app.data.request;

import oa.c_2;

public class CreatNewConversationRequest extends BaseRequest{

    @c_2(value = "target_uid")
    private long mTargetId;

    @c_2(value = "source")
    private String source;

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * The setter keeps the field's m prefix. An unset target id stays 0.
     */
    public void setmTargetId(long targetId) {
        mTargetId = targetId;
    }
}
