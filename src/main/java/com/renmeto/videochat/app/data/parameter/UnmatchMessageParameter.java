package com.renmeto.videochat.app.data.parameter;

import json.JsonField;

public class UnmatchMessageParameter {

    public long getUnmatchedUserId() {
        return unmatchedUserId;
    }

    @JsonField("user_unmatched_id")
    private long unmatchedUserId;

    public String getRemoveConvId() {
        return removeConvId;
    }

    /**
     * Conversation id read from conv_unmatched_id; the getter calls it removeConvId.
     */
    @JsonField("conv_unmatched_id")
    private String removeConvId;

}
