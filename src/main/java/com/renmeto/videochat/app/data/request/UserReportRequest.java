/*
 * Request body reporting a user: a free-text reason under reason and the reported user's long id
 * under target_uid.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class UserReportRequest extends BaseRequest {

    @SerializedName("reason")
    private String reason;

    @SerializedName("target_uid")
    private long uid;

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Prints uid before reason, and prints reason without quotes.
     */
    @Override
    public String toString() {
        return "UserReportRequest{" +
                "uid=" + uid +
                ", reason=" + reason +
                '}';
    }
}
