package com.renmeto.videochat.app.data.request;

import oa.c_2;

/**
 * Target uid stays 0 and source null until set. There are no getters.
 */
public class AddFriendInConversationRequest extends BaseRequest {

    @c_2("target_uid")
    private long targetUid;

    @c_2("source")
    private String source;

    public void setSource(String source) {
        this.source = source;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
