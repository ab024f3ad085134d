/*
 * Extends BaseResponse with a nested risk-info object, a room id string and a target union uid,
 * all mapped by Gson. The uid reads as 0 when the key is absent.
 */
package com.renmeto.videochat.app.data.response;

import com.renmeto.videochat.app.data.MatchRiskInfo;

import com.google.gson.annotations.SerializedName;

/**
 * Match Risk Rsp from server
 */
public class MatchRiskResponse extends BaseResponse{

    @SerializedName("risk_info")
    private MatchRiskInfo mMatchRiskInfo;

    @SerializedName("room_id")
    private String roomId;

    @SerializedName("target_union_uid")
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
