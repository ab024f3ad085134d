package com.renmeto.videochat.app.mvp.rvc.entry.req;

import com.renmeto.videochat.app.data.request.BaseRequest;

import json.JsonField;

/**
 * Like request naming the target by room, match type, uid and union uid; uids never set stay 0.
 */
public class MatchRoomLikeRequest extends BaseRequest{

    @JsonField("match_type")
    private String matchType;

    @JsonField("room_id")
    private String roomId;

    @JsonField("target_uid")
    private long targetUid;

    @JsonField("target_union_uid")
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
