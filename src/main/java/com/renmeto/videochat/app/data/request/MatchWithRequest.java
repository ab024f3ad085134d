/*
 * Request body for matching with, or cancelling a match with, a given user. It carries the
 * target's int id, a cancel flag, a version string and a room id.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class MatchWithRequest extends BaseRequest {
    @SerializedName(value = "target_uid")
    private int targetUid;
    @SerializedName(value = "is_cancel")
    private boolean isCancel;
    @SerializedName(value = "version")
    private String version;
    /**
     * The channel id goes out under the JSON key "room_id".
     */
    @SerializedName(value="room_id")
    private String channelId;

    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setTargetUid(int targetUid) {
        this.targetUid = targetUid;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Also prints the inherited token and language fields alongside this class's own.
     */
    @Override
    public String toString() {
        return "MatchWithRequest{" +
                "token='" + token + '\'' +
                ", targetUid=" + targetUid +
                ", language='" + language + '\'' +
                ", isCancel=" + isCancel +
                ", version='" + version + '\'' +
                ", channelId='" + channelId + '\'' +
                '}';
    }
}
