/*
 * Request body recording when a conversation was last deleted: an int conversation id and a long
 * value under "last_deleted".
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class SetConversationLastDeletedAtRequest extends BaseRequest {
    /**
     * Long value; its units are whatever the caller passes, with no conversion here.
     */
    @SerializedName(value = "last_deleted")
    long lastDeletedAt;
    @SerializedName(value = "conversation_id")
    int cid;

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setLastDeletedAt(long lastDeletedAt) {
        this.lastDeletedAt = lastDeletedAt;
    }

    @Override
    public String toString() {
        return "SetConversationLastDeletedAtRequest{" +
                "cid=" + cid +
                ", lastDeletedAt=" + lastDeletedAt +
                '}';
    }
}
