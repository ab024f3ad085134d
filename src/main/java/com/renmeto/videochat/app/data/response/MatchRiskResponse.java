package com.renmeto.videochat.app.data.response;

import com.renmeto.videochat.app.data.MatchRiskInfo;

import oa.c_2;

/**
 * Match Risk Rsp from server
 */
public class MatchRiskResponse extends BaseResponse{

    /**
     * The risk info and room_id are null, and targetUnionUid is 0, when the server omits them.
     */
    @c_2("risk_info")
    private MatchRiskInfo mMatchRiskInfo;

    @c_2("room_id")
    private String roomId;

    @c_2("target_union_uid")
    private long targetUnionUid;

    public MatchRiskInfo getMatchRiskInfo() {
        return mMatchRiskInfo;
    }

    public String getRoomId() {
        return roomId;
    }

    public long getTargetUnionUid() {
        return targetUnionUid;
    }
}
