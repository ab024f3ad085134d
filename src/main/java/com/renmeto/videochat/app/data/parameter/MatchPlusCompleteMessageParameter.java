package com.renmeto.videochat.app.data.parameter;

import json.JsonField;

public class MatchPlusCompleteMessageParameter {

    public long getSendUserId() {
        return sendUserId;
    }

    /**
     * Sender id comes from the user_id key, not a sender key.
     */
    @JsonField("user_id")
    private long sendUserId;

    public String getConvId() {
        return convId;
    }

    @JsonField("conv_id")
    private String convId;

}
