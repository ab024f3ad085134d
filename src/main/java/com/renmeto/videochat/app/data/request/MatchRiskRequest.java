/*
 * Carries a target user id and a room id under the target_union_uid and room_id keys; both have
 * setters and no getters.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class MatchRiskRequest extends BaseRequest{

    @SerializedName(value = "target_union_uid")
    private long targetUnionUid;

    @SerializedName(value = "room_id")
    private String roomId;


    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTargetUnionUid(long targetUnionUid) {
        this.targetUnionUid = targetUnionUid;
    }
}
