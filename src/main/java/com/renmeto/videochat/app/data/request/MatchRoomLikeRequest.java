/*
 * Request body for liking a user in a match room. It names the room by its id, the target user by
 * a long id, and carries a match type string.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class MatchRoomLikeRequest extends BaseRequest {
    @SerializedName(value = "match_type")
    private String matchType;
    @SerializedName(value = "room_id")
    private String roomId;
    @SerializedName(value = "target_uid")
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
