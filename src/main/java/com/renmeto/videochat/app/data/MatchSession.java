package com.renmeto.videochat.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * The state of the current match session.
 */
public class MatchSession {
    @SerializedName("session_id")
    private String sessionId;
    @SerializedName("start_at")
    private long startAt;

    public String getSessionId() {
        return sessionId;
    }

    public long getStartAt() {
        return startAt;
    }
}
