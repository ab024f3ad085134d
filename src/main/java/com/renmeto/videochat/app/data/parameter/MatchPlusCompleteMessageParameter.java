/*
 * Carries a user id read as a long from user_id and a conversation id string from conv_id.
 */
package com.renmeto.videochat.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class MatchPlusCompleteMessageParameter {

    public long getSendUserId() {
        return sendUserId;
    }

    @SerializedName("user_id")
    private long sendUserId;

    public String getConvId() {
        return convId;
    }

    @SerializedName("conv_id")
    private String convId;

}
