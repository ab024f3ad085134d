/*
 * Gson body describing a video call: its duration, room id, pc_type value and target user id, each
 * set through a setter, with no getters. The numeric fields stay 0 and the room id stays null
 * until they are set.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class CheckUserVideoCallRequest extends BaseRequest {

    @SerializedName("duration")
    private long duration;

    @SerializedName("room_id")
    private String roomId;

    @SerializedName("pc_type")
    private int pcType;

    @SerializedName("target_uid")
    private long targetUid;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPcType(int pcType) {
        this.pcType = pcType;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
