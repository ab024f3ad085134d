package com.renmeto.videochat.app.data.request;

import oa.c_2;

public class CreateConversationRequest extends BaseRequest {
    /**
     * Primitive id, so it stays 0 when setMatchedId is never called.
     */
    @c_2(value = "matched_id")
    private long matchedId;

    public void setMatchedId(long matchedId) {
        this.matchedId = matchedId;
    }
}
