/*
 * Read-only unmatch payload holding the unmatched user id from user_unmatched_id and the id of the
 * conversation to remove from conv_unmatched_id.
 */
package com.renmeto.videochat.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class UnmatchMessageParameter {

    public long getUnmatchedUserId() {
        return unmatchedUserId;
    }

    @SerializedName("user_unmatched_id")
    private long unmatchedUserId;

    public String getRemoveConvId() {
        return removeConvId;
    }

    @SerializedName("conv_unmatched_id")
    private String removeConvId;

}
