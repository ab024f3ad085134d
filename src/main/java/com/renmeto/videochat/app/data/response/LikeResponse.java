/*
 * Gson model for a like result holding one integer from target_status. It does not extend
 * BaseResponse, and the value reads 0 when the key is absent.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class LikeResponse {

    @SerializedName("target_status")
    private int targetStatus;

    public int getTargetStatus() {
        return targetStatus;
    }

    public void setTargetStatus(int targetStatus) {
        this.targetStatus = targetStatus;
    }
}
