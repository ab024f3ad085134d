/*
 * Request body sending a smile to a user in a given room.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class SendSmileRequest extends BaseRequest {

    @SerializedName(value = "target_uid")
    private String targetUid;

    @SerializedName(value = "room_id")
    private String roomId;

    /**
     * Converts the long id to text, so 42 becomes "42".
     */
    public void setTargetUid(long targetUid) {
        this.targetUid = String.valueOf(targetUid);
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
