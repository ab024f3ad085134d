/*
 * Plain holder for four server values, match_ts, match_reward_ts, match_reward_coin and control,
 * each with a getter and setter. Missing keys leave the ints at 0 and control false.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class EuropeInfo {

    @SerializedName("match_ts")
    private int matchTs;

    @SerializedName("match_reward_ts")
    private int matchRewardTs;

    @SerializedName("match_reward_coin")
    private int matchRewardCoin;

    @SerializedName("control")
    private boolean control;

    public int getMatchRewardCoin() {
        return matchRewardCoin;
    }

    public int getMatchRewardTs() {
        return matchRewardTs;
    }

    public int getMatchTs() {
        return matchTs;
    }

    public boolean isControl() {
        return control;
    }

    public void setControl(boolean control) {
        this.control = control;
    }

    public void setMatchRewardCoin(int matchRewardCoin) {
        this.matchRewardCoin = matchRewardCoin;
    }

    public void setMatchRewardTs(int matchRewardTs) {
        this.matchRewardTs = matchRewardTs;
    }

    public void setMatchTs(int matchTs) {
        this.matchTs = matchTs;
    }
}
