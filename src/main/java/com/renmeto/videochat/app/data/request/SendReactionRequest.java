/*
 * Request body sending a reaction string to a user in a room.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class SendReactionRequest extends BaseRequest {
    @SerializedName(value = "target_uid")
    private String targetUid;

    @SerializedName(value = "room_id")
    private String roomId;

    @SerializedName(value = "reaction")
    private String reaction;

    /**
     * Takes a long but stores its decimal text, so 12345 goes out as the JSON string "12345".
     */
    public void setTargetUid(long targetUid) {
        this.targetUid = String.valueOf(targetUid);
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setReaction(String reaction) {
        this.reaction = reaction;
    }
}
