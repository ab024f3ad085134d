/*
 * Carries the fields of an unmatch call. Gson writes source, target_uid and room_id from these
 * setters. targetUid stays 0 unless setTargetUid is called, and no getter reads any of them back.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class UnmatchRequest extends BaseRequest {

    @SerializedName("source")
    private String source;

    /**
     * 要断开的目标UID
     */
    @SerializedName("target_uid")
    private long targetUid;

    /**
     * 房间号
     */
    @SerializedName("room_id")
    private String roomId;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
