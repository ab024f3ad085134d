/*
 * Body sent when a match starts, carrying the connect time, a free flag and the room id under
 * snake_case keys.
 */
package com.renmeto.videochat.app.mvp.rvc.entry.req;

import com.renmeto.videochat.app.data.request.BaseRequest;

import com.google.gson.annotations.SerializedName;

public class StartOfMatchRequest extends BaseRequest{

    /**
     * A float with no unit applied here; the caller has to pass it in whatever unit the server
     * expects.
     */
    @SerializedName("connect_time")
    private float connectTime;

    @SerializedName("is_free")
    private boolean isFree;

    @SerializedName("room_id")
    private String roomId;

    public void setConnectTime(float connectTime) {
        this.connectTime = connectTime;
    }

    /**
     * Writes the field isFree, which Gson serializes as is_free.
     */
    public void setFree(boolean free) {
        isFree = free;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
