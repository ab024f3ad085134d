/*
 * Request body naming one target user by an int id, with a setter and a getter to read it back.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class InviteOneFriendRequest extends BaseRequest {
    @SerializedName(value = "target_uid")
    int targetUid;

    public int getTargetUid() {
        return targetUid;
    }

    public void setTargetUid(int targetUid) {
        this.targetUid = targetUid;
    }
}
