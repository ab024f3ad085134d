/*
 * Carries a target user id and an int pc type under target_uid and pc_type, with no getters; both
 * are zero until their setters are called.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class StartSpecialRvcRequest extends BaseRequest {

    @SerializedName(value = "target_uid")
    private long targetUid;

    @SerializedName(value = "pc_type")
    private int pcType;

    public StartSpecialRvcRequest() {

    }

    public void setPcType(int pcType) {
        this.pcType = pcType;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
