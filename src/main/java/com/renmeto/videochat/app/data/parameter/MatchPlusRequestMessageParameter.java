/*
 * Read-only request payload holding the sending user id from user_id and a conversation id from
 * conv_id.
 */
package com.renmeto.videochat.app.data.parameter;

import com.google.gson.annotations.SerializedName;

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

    @SerializedName("user_id")
    private long sendUserId;

    @SerializedName("conv_id")
    private String convId;
}
