/*
 * Reports what a prime claim granted: match times, match duration, reclaimed times and minutes,
 * and gems. getDes builds a short text from the reclaimed values.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class ClaimPrimeResponse extends BaseResponse {

    @SerializedName("match_times")
    private int matchTime;

    @SerializedName("match_duration")
    private int matchDuration;

    @SerializedName("reclaimed_times")
    private int reclaimedTime;

    @SerializedName("reclaimed_minute")
    private int reclaimedMin;

    @SerializedName("gem_amount")
    private int gemAmount;

    /**
     * Appends only the positive counts. reclaimedTime 3 with reclaimedMin 0 gives "3 times", 0
     * with 15 gives "15 mins", and both zero give an empty string.
     */
    public String getDes() {
        StringBuilder builder = new StringBuilder();
        if (reclaimedTime > 0) {
            builder.append(reclaimedTime);
            builder.append(" times");
        }
        if (reclaimedMin > 0) {
            builder.append(reclaimedMin);
            builder.append(" mins");
        }
        return builder.toString();
    }

    public int getGemAmount() {
        return gemAmount;
    }

    public int getMatchDuration() {
        return matchDuration;
    }

    public int getMatchTimes() {
        return matchTime;
    }
}
