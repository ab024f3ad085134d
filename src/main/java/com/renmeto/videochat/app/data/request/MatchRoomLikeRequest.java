package com.renmeto.videochat.app.data.request;

import d.j.d.y.c_2;

/**
 * Holds a match type, a room id and a long target uid, each set on its own with no checks.
 */
public class MatchRoomLikeRequest extends BaseRequest {
    @c_2(value = "match_type")
    private String matchType;
    @c_2(value = "room_id")
    private String roomId;
    @c_2(value = "target_uid")
    private long targetUid;

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
