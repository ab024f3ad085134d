/*
 * Request body holding one numeric target id, sent as a long under target_id. It stays 0 until
 * setTargetId runs.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class UnlockLikerRequest extends BaseRequest {

    @SerializedName("target_id")
    private long targetId;

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }
}
