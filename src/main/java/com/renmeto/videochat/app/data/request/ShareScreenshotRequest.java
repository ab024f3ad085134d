/*
 * Request body that names a room, under the JSON key room_id, for a screenshot share.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class ShareScreenshotRequest extends BaseRequest {

    @SerializedName("room_id")
    private String roomId;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
