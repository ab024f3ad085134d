/*
 * Request body for reporting another user, carrying that user's id under "other_user_id" and a
 * free-text reason.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class HistoryReportRequest extends BaseRequest {

    /**
     * Long id; stays 0 unless setTargetUid is called.
     */
    @SerializedName(value = "other_user_id")
    private long targetUid;
    @SerializedName(value = "reason")
    private String reason;

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
