package com.renmeto.videochat.app.data.response;

import d.j.d.y.c_2;

/**
 * The reply to starting a match. It holds the balance, the token, an optional punishment, the
 * costs, and the limits on the number and length of matches.
 */
public class StartMatchResponse {

    @c_2("money") private int money;

    @c_2("match_token") private String matchToken;

    /**
     * May be null. PunishmentResponse.convert handles that by returning null.
     */
    @c_2("punishment") private PunishmentResponse punish;

    /**
     * The cost amounts are longs, while the balance above is an int.
     */
    @c_2("cost") private MatchCost mCost;

    @c_2("match_msg_use_im") private boolean enableIMMatchMsg;
    @c_2("conversation_use_im_type") private String convUserImType;

    @c_2("request_limit") private boolean isRequestLimit;

    @c_2("spare_times") private int spareTimes;

    @c_2("match_times") private int matchTimes;

    @c_2("match_duration") private long matchDuration;

    @c_2("invalid_super_match") private boolean invalidSuperMatch; // true => invalid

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

    /**
     * Prints only the fields listed here; matchTimes and matchDuration are left out.
     */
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
     * A separate class from StartOfMatchResponse.MatchCost, so the two cannot be swapped even
     * though their fields match.
     */
    public static class MatchCost {
        @c_2("money")
        private long retail;
        @c_2("money_free")
        private long free;
        @c_2("money_monthly")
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
