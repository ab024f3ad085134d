package com.renmeto.videochat.app.data.parameter;

import json.JsonField;

public class NewMatchConversationMessageParameter {

    public String getConvId() {
        return convId;
    }

    public long getMatchedAt() {
        return matchedAt;
    }

    public int getMatchedId() {
        return matchedId;
    }

    @JsonField("conv_id")
    private String convId;

    @JsonField("matched_at")
    private long matchedAt;

    /**
     * matched_id is an int while matched_at is a long; neither has a setter.
     */
    @JsonField("matched_id")
    private int matchedId;


}
