package com.renmeto.videochat.app.data.parameter;

import com.google.gson.annotations.SerializedName;

/**
 * Parameter of the message sent when a video chat ends: its length in seconds.
 */
public class VideoChatFinishMessageParameter {
    @SerializedName("duration")
    private long duration;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
