package com.renmeto.videochat.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * A user this user has blocked.
 */
public class BlockUser {
    @SerializedName("uid")
    private long uid;
    @SerializedName("created_at")
    private long createdAt;

    public long getUid() {
        return uid;
    }

    public long getCreatedAt() {
        return createdAt;
    }
}
