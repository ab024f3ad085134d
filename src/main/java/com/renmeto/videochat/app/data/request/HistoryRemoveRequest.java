package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * Removes one entry from the match history.
 */
public class HistoryRemoveRequest extends BaseRequest {
    @SerializedName("target_uid")
    private long targetUid;

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
