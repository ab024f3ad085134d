package com.renmeto.videochat.app.data.response;

import d.j.d.y.c_2;

/**
 * The new last-deleted time is a long.
 */
public class SetConversationLastDeletedAtResponse {
    @c_2("new_last_deleted")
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
