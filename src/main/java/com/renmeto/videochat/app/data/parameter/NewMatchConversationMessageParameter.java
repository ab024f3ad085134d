package com.renmeto.videochat.app.data.parameter;

import com.google.gson.annotations.SerializedName;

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

    @SerializedName("conv_id")
    private String convId;

    @SerializedName("matched_at")
    private long matchedAt;

    /**
     * matched_id is an int while matched_at is a long; neither has a setter.
     */
    @SerializedName("matched_id")
    private int matchedId;


}
