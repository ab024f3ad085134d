/*
 * Body for a like sent inside a match room, naming the match type, the room id and the target
 * user. Gson writes it under snake_case keys.
 */
package com.renmeto.videochat.app.mvp.rvc.entry.req;

import com.renmeto.videochat.app.data.request.BaseRequest;

import com.google.gson.annotations.SerializedName;

public class MatchRoomLikeRequest extends BaseRequest{

    @SerializedName("match_type")
    private String matchType;

    @SerializedName("room_id")
    private String roomId;

    @SerializedName("target_uid")
    private long targetUid;

    /**
     * A second long id for the same target, sent as target_union_uid alongside target_uid. It is
     * set on its own and stays 0 unless setTargetUnionUid is called.
     */
    @SerializedName("target_union_uid")
    private long targetUnionUid;

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public void setTargetUnionUid(long targetUnionUid) {
        this.targetUnionUid = targetUnionUid;
    }
}
