/*
 * Gson request body that sends the target user id and a source string for adding a friend from a
 * conversation; targetUid stays 0 until it is set.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class AddFriendInConversationRequest extends BaseRequest {

    @SerializedName("target_uid")
    private long targetUid;

    @SerializedName("source")
    private String source;

    public void setSource(String source) {
        this.source = source;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
