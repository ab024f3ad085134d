/*
 * Request body that carries one target user id under target_uid, with a getter and a setter. If it
 * is never set, it is sent as 0.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class FavouriteConversationRequest extends BaseRequest {
    @SerializedName(value = "target_uid")
    private long targetUid;

    public long getTargetUid() {
        return targetUid;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
