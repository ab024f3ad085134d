/*
 * Holds a target user id and room id, sent as target_uid and room_id; the fields have package
 * access, so classes in this package can set them without the setters.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class MatchRoomReportRequest extends BaseRequest {

    @SerializedName(value = "target_uid")
    long targetUid;

    @SerializedName(value = "room_id")
    String roomId;

    public MatchRoomReportRequest() {

    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
