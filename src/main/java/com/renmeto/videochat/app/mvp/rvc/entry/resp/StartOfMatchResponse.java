/*
 * Response to the start-of-match request. Gson reads a gem type, match times, a money amount, a
 * match duration and a cost breakdown into it. Only the cost, the gem type and the money have
 * getters.
 */
package com.renmeto.videochat.app.mvp.rvc.entry.resp;

import com.renmeto.videochat.app.data.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class StartOfMatchResponse extends BaseResponse {

    @SerializedName("gem_type")
    private String gemType;

    @SerializedName("match_times")
    private int matchTimes;

    /**
     * A top-level int, separate from the long amounts inside MatchCost even though both come from
     * a "money" key at different levels.
     */
    @SerializedName("money")
    private int money;

    @SerializedName("match_duration")
    private long matchDuration;

    /**
     * Null when "cost" is absent.
     */
    @SerializedName("cost")
    private MatchCost mCost;

    public StartOfMatchResponse() {
    }

    public MatchCost getCost() {
        return mCost;
    }

    public String getGemType() {
        return gemType;
    }

    public int getMoney() {
        return money;
    }

    /**
     * Same keys as StartMatchResponse.MatchCost but a separate class with no toString, so the two
     * types cannot be used in place of each other.
     */
    public static class MatchCost {

        @SerializedName("money_free")
        private long free;

        @SerializedName("money_monthly")
        private long monthly;

        @SerializedName("money")
        private long retail;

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
