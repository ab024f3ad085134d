package com.renmeto.videochat.app.data.request;

import json.JsonField;

/**
 * The fields are package-private, so code in this package can set them without the setters.
 */
public class MatchRoomReportRequest extends BaseRequest {

    @JsonField(value = "target_uid")
    long targetUid;

    @JsonField(value = "room_id")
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
