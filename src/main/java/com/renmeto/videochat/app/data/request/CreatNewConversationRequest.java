/*
 * Request body for starting a conversation with a target user. It sends the user id as target_uid
 * along with a source string.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class CreatNewConversationRequest extends BaseRequest{

    @SerializedName(value = "target_uid")
    private long mTargetId;

    @SerializedName(value = "source")
    private String source;

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Fills the field serialized as target_uid.
     */
    public void setmTargetId(long targetId) {
        mTargetId = targetId;
    }
}
