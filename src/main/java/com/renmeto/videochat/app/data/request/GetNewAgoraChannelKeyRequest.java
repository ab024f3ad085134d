package com.renmeto.videochat.app.data.request;

import oa.c_2;

public class GetNewAgoraChannelKeyRequest extends BaseRequest {
    /**
     * roomId stays null unless setRoomId is called.
     */
    @c_2(value = "room_id")
    private String roomId;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
