/*
 * Request body that carries one room id under room_id. It stays null until setRoomId is called.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class GetNewAgoraChannelKeyRequest extends BaseRequest {
    @SerializedName(value = "room_id")
    private String roomId;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
