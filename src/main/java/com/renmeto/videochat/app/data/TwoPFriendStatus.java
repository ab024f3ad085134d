package com.renmeto.videochat.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * Whether a friend can be called now.
 */
public class TwoPFriendStatus {
    @SerializedName("uid")
    private long uid;
    @SerializedName("status")
    private int status;

    public long getUid() {
        return uid;
    }

    public int getStatus() {
        return status;
    }
}
