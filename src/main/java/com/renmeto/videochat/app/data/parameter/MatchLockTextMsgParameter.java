package com.renmeto.videochat.app.data.parameter;

import com.google.gson.annotations.SerializedName;

/**
 * Parameter of a match-lock text message: the room it belongs to.
 */
public class MatchLockTextMsgParameter {
    @SerializedName("room_id")
    private String roomId;

    public String getRoomId() {
        return roomId;
    }
}
