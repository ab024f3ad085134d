package com.renmeto.videochat.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * How long matching is blocked after too many skips.
 */
public class SkipPunishment {
    @SerializedName("first_time")
    private boolean first_time;
    @SerializedName("level")
    private String level;
    @SerializedName("end_at")
    private long endAt;

    public void setFirst_time(boolean first_time) {
        this.first_time = first_time;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setEndAt(long endAt) {
        this.endAt = endAt;
    }
}
