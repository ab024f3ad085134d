/*
 * Parses a start-of-match reply holding the balance, match duration, match times and a cost
 * breakdown. Its nested MatchCost reads the same three keys as StartMatchResponse.MatchCost but is
 * a distinct type, so one cannot be passed where the other is expected.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class StartOfMatchResponse extends BaseResponse{

    @SerializedName("money") private int money;
    @SerializedName("match_duration") private long matchDuration;
    @SerializedName("match_times") private int matchTimes;
    @SerializedName("cost") private MatchCost mCost;
    public int getMoney() {
        return money;
    }
    public long getMatchDuration() {
        return matchDuration;
    }

    public int getMatchTimes() {
        return matchTimes;
    }

    public MatchCost getCost() {
        return mCost;
    }

    public static class MatchCost {
        @SerializedName("money") private long retail;
        @SerializedName("money_free") private long free;
        @SerializedName("money_monthly") private long monthly;

        public long getFree() {
            return free;
        }
        public long getMonthly() {
            return monthly;
        }
        public long getRetail() {
            return retail;
        }
    }
}
