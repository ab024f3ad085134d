/*
 * Sends a target user id and a room id under the target_uid and room_id keys; the fields are
 * protected, so subclasses can read and set them directly.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class MatchChatLockModelAgentRequest extends BaseRequest {

    @SerializedName(value = "target_uid")
    protected long targetUid;

    @SerializedName(value = "room_id")
    protected String roomId;

    public MatchChatLockModelAgentRequest() {

    }

    public String getRoomId() {
        return roomId;
    }

    public long getTargetUid() {
        return targetUid;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    /**
     * Lists only these two fields, not the inherited ones.
     */
    @Override
    public String toString() {
        return "MatchChatLockModelAgentRequest{" +
                "targetUid=" + targetUid +
                ", roomId=" + roomId +
                '}';
    }
}
