/*
 * Parses the reply to starting a match: the balance, a match token, an optional punishment, a cost
 * breakdown, messaging flags, a request limit and the remaining counts. Unlike
 * StartOfMatchResponse, it does not extend BaseResponse. Its MatchCost is a separate type from the
 * one in StartOfMatchResponse, even though both read the same keys.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class StartMatchResponse {

    @SerializedName("money") private int money;

    @SerializedName("match_token") private String matchToken;

    /**
     * This is null when the reply has no punishment key; PunishmentResponse.convert accepts that
     * null and returns null.
     */
    @SerializedName("punishment") private PunishmentResponse punish;

    /**
     * The nested cost object has its own money key, which does not clash with the top-level money
     * because Gson binds keys per object.
     */
    @SerializedName("cost") private MatchCost mCost;

    @SerializedName("match_msg_use_im") private boolean enableIMMatchMsg;
    @SerializedName("conversation_use_im_type") private String convUserImType;

    @SerializedName("request_limit") private boolean isRequestLimit;

    @SerializedName("spare_times") private int spareTimes;

    @SerializedName("match_times") private int matchTimes;

    @SerializedName("match_duration") private long matchDuration;

    @SerializedName("invalid_super_match") private boolean invalidSuperMatch; // true => invalid

    public int getMoney() {
        return money;
    }

    public String getMatchToken() {
        return matchToken;
    }

    public PunishmentResponse getPunish() {
        return punish;
    }

    public MatchCost getCost() {
        return mCost;
    }

    public boolean isEnableIMMatchMsg() {
        return enableIMMatchMsg;
    }

    public String getConvUserImType() {
        return convUserImType;
    }

    public boolean isRequestLimit() {
        return isRequestLimit;
    }

    public int getSpareTimes() {
        return spareTimes;
    }

    public long getMatchDuration() {
        return matchDuration;
    }

    public int getMatchTimes() {
        return matchTimes;
    }

    public boolean isInvalidSuperMatch() {
        return invalidSuperMatch;
    }

    @Override
    public String toString() {
        return "StartMatchResponse{" +
                "money=" + money +
                ", matchToken='" + matchToken + '\'' +
                ", punish=" + punish +
                ", mCost=" + mCost +
                ", enableIMMatchMsg=" + enableIMMatchMsg +
                ", convUserImType='" + convUserImType + '\'' +
                ", isRequestLimit=" + isRequestLimit +
                ", spareTimes=" + spareTimes +
                ", invalidSuperMatch=" + invalidSuperMatch +
                '}';
    }

    /**
     * Cost of a match in three forms: money becomes retail, money_free becomes free, and
     * money_monthly becomes monthly. Each is a long and defaults to 0 when missing.
     */
    public static class MatchCost {
        @SerializedName("money")
        private long retail;
        @SerializedName("money_free")
        private long free;
        @SerializedName("money_monthly")
        private long monthly;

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
}
