/*
 * Request body naming one user by a long id under "target_uid".
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class RecoverMatchRequest extends BaseRequest {

    @SerializedName(value = "target_uid")
    private long targetUid;

    public void setTargetUid(long targetUid){
        this.targetUid  = targetUid;
    }
}
