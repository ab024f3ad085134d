/*
 * Carries the new last-deleted value for a conversation as a long from new_last_deleted; if the
 * key is missing it reads as 0.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class SetConversationLastDeletedAtResponse {
    @SerializedName("new_last_deleted")
    long lastDeletedAt;

    public long getLastDeletedAt() {
        return lastDeletedAt;
    }

    @Override
    public String toString() {
        return "SetConversationLastDeletedAtResponse{" +
                "lastDeletedAt=" + lastDeletedAt +
                '}';
    }
}
