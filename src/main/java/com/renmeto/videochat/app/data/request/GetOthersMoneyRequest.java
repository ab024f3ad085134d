/*
 * Request body that sends a list of target user ids as a JSON array under target_uids. It holds
 * the caller's list by reference.
 */
package com.renmeto.videochat.app.data.request;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetOthersMoneyRequest extends BaseRequest {

    @SerializedName(value = "target_uids")
    private List<Long> targetUids;

    public void setTargetUids(List<Long> targetUids) {
        this.targetUids = targetUids;
    }
}
