/*
 * Carries a target user id, room id and numeric action under their serialized keys, with a getter
 * and setter for each.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class ReportActionRequest extends BaseRequest {

    @SerializedName(value = "target_uid")
    private long targetUid;

    @SerializedName(value = "room_id")
    private String roomId;

    /**
     * Held as a long; the shown code attaches no meaning to particular action values.
     */
    @SerializedName(value = "action")
    private long action;

    public long getAction() {
        return action;
    }

    public String getRoomId() {
        return roomId;
    }

    public long getTargetUid() {
        return targetUid;
    }

    public void setAction(long action) {
        this.action = action;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    /**
     * Unlike most toString methods in this package, this one also prints the inherited token and
     * language fields, which shows that BaseRequest makes both visible to subclasses.
     */
    @Override
    public String toString() {
        return "ReportActionRequest{" +
                "targetUid=" + targetUid +
                ", roomId='" + roomId + '\'' +
                ", action=" + action +
                ", token='" + token + '\'' +
                ", language='" + language + '\'' +
                '}';
    }
}
