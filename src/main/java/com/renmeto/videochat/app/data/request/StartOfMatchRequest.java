/*
 * Request body that names the room whose match is starting, through the single room_id key.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class StartOfMatchRequest extends BaseRequest {

    @SerializedName("room_id")
    private String roomId;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
