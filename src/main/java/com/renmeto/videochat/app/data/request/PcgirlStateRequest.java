/*
 * Request body carrying a list of int user ids as the JSON array "target_uids".
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PcgirlStateRequest extends BaseRequest {
    @SerializedName(value = "target_uids")
    private List<Integer> targetUids;

    /**
     * Despite its name, this sets the whole id list.
     */
    public void setUserId(List<Integer> targetUids) {
        this.targetUids = targetUids;
    }

}
