/*
 * Carries a target user id and an int type under target_uid and type. The shown code gives the
 * type no named values, and both fields are set only through setters.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class ReCallRetainMessageRequest extends BaseRequest{

    @SerializedName(value = "target_uid")
    private long targetUid;

    @SerializedName(value = "type")
    private int type;



    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public void setType(int type) {
        this.type = type;
    }
}
