/*
 * Response to a start-match request. It reports the gender and request limit flags, the match
 * token, the cost breakdown and several counters (key max number, added, total, used and match
 * times). Gson fills all of these. Some counters also have setters, so callers can overwrite them
 * locally after parsing.
 */
package com.renmeto.videochat.app.mvp.rvc.entry.resp;

import com.renmeto.videochat.app.data.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class StartMatchResponse extends BaseResponse {

    /**
     * Both flags default to false when their keys are absent.
     */
    @SerializedName("gender_limit")
    private boolean genderLimit;

    @SerializedName("request_limit")
    private boolean isRequestLimit;

    /**
     * Null when the server sends no "match_token".
     */
    @SerializedName("match_token")
    private String matchToken;

    /**
     * Null when "cost" is absent, so getCost callers check before reading amounts.
     */
    @SerializedName("cost")
    private MatchCost mCost;

    /**
     * The int counters all default to 0 when missing; no relation between them is enforced here.
     */
    @SerializedName("key_max_number")
    private int keyMaxNumber;

    @SerializedName("add_times")
    private int addTimes;

    @SerializedName("total_times")
    private int totalTimes;

    @SerializedName("used_times")
    private int usedTimes;

    @SerializedName("match_times")
    private int matchTimes;

    public StartMatchResponse() {
    }

    public int getAddTimes() {
        return addTimes;
    }

    public MatchCost getCost() {
        return mCost;
    }

    public int getKeyMaxNumber() {
        return keyMaxNumber;
    }

    public int getMatchTimes() {
        return matchTimes;
    }

    public String getMatchToken() {
        return matchToken;
    }

    public int getTotalTimes() {
        return totalTimes;
    }

    public int getUsedTimes() {
        return usedTimes;
    }

    public boolean isGenderLimit() {
        return genderLimit;
    }

    public boolean isRequestLimit() {
        return isRequestLimit;
    }

    /**
     * Overwrites only the local value; nothing here sends it back to the server.
     */
    public void setAddTimes(int addTimes) {
        this.addTimes = addTimes;
    }

    public void setGenderLimit(boolean genderLimit) {
        this.genderLimit = genderLimit;
    }

    public void setKeyMaxNumber(int keyMaxNumber) {
        this.keyMaxNumber = keyMaxNumber;
    }

    public void setTotalTimes(int totalTimes) {
        this.totalTimes = totalTimes;
    }

    public void setUsedTimes(int usedTimes) {
        this.usedTimes = usedTimes;
    }

    /**
     * Three prices read from money_free, money_monthly and money, stored as longs. The plain
     * "money" key maps to retail.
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

        @Override
        public String toString() {
            return "MatchCost{" +
                    "free=" + free +
                    ", monthly=" + monthly +
                    ", retail=" + retail +
                    '}';
        }
    }

    /**
     * Prints only matchToken and mCost; the flags and counters are left out of the log text.
     */
    @Override
    public String toString() {
        return "StartMatchResponse{" +
                ", matchToken='" + matchToken + '\'' +
                ", mCost=" + mCost +
                '}';
    }
}
