package com.renmeto.videochat.app.data.request;

import oa.c_2;

/**
 * Has setters only. Unset numbers stay 0 and room id stays null.
 */
public class CheckUserVideoCallRequest extends BaseRequest {

    @c_2("duration")
    private long duration;

    @c_2("room_id")
    private String roomId;

    @c_2("pc_type")
    private int pcType;

    @c_2("target_uid")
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
