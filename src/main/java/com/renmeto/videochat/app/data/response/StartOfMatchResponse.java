package com.renmeto.videochat.app.data.response;

import d.j.d.y.c_2;

/**
 * Extends BaseResponse, which StartMatchResponse does not. Its MatchCost is its own nested class.
 */
public class StartOfMatchResponse extends BaseResponse{

    @c_2("money") private int money;
    @c_2("match_duration") private long matchDuration;
    @c_2("match_times") private int matchTimes;
    @c_2("cost") private MatchCost mCost;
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

    /**
     * Holds retail, free and monthly amounts as longs, with no toString.
     */
    public static class MatchCost {
        @c_2("money") private long retail;
        @c_2("money_free") private long free;
        @c_2("money_monthly") private long monthly;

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
