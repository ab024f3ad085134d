package com.renmeto.videochat.app.data.parameter;

import json.JsonField;

/**
 * send from backend
 */
public class MatchPlusRequestMessageParameter {

    public long getSendUserId() {
        return sendUserId;
    }

    public String getConvId() {
        return convId;
    }

    /**
     * Same user_id and conv_id keys as the complete message, both read-only.
     */
    @JsonField("user_id")
    private long sendUserId;

    @JsonField("conv_id")
    private String convId;
}
