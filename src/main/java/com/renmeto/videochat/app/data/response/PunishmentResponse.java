/*
 * Parses a skip punishment, made of a level, a remaining time in milliseconds and a first-time
 * flag. It converts that into a SkipPunishment whose end is an absolute clock time.
 */
package com.renmeto.videochat.app.data.response;

import com.renmeto.videochat.app.data.SkipPunishment;

import com.google.gson.annotations.SerializedName;

public class PunishmentResponse {
    @SerializedName("level")
    private String level;
    @SerializedName("remaining_ms")
    private long remaining_ms;
    @SerializedName("first_time")
    private boolean first_time;

    public String getLevel() {
        return level;
    }

    public long getRemaining_ms() {
        return remaining_ms;
    }

    public boolean isFirst_time() {
        return first_time;
    }

    /**
     * A null input gives a null output, so callers can pass an absent punishment straight through.
     */
    public static SkipPunishment convert(PunishmentResponse response) {
        if (response == null) return null;
        SkipPunishment skipPunishment = new SkipPunishment();
        skipPunishment.setFirst_time(response.isFirst_time());
        skipPunishment.setLevel(response.getLevel());
        // Turns the relative remaining time into an absolute end using the device clock at the
        // moment of conversion. For example, remaining_ms 30000 converted at clock 1,000,000 gives
        // endAt 1,030,000. Any delay before convert runs pushes the end later by that same delay.
        skipPunishment.setEndAt(response.getRemaining_ms() + System.currentTimeMillis());
        return skipPunishment;
    }

    @Override
    public String toString() {
        return "PunishmentResponse{" +
                "level='" + level + '\'' +
                ", remaining_ms=" + remaining_ms +
                ", first_time=" + first_time +
                '}';
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
