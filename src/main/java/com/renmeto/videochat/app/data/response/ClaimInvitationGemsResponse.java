/*
 * Reply to claiming invitation gems. It holds the reward just earned and the user's gem count,
 * both ints that default to 0 when absent.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class ClaimInvitationGemsResponse extends BaseResponse {

    @SerializedName("reward_earned")
    private int rewardEarned;

    @SerializedName("user_gems")
    private int userGems;

    public int getRewardEarned() {
        return rewardEarned;
    }

    public int getUserGems() {
        return userGems;
    }
}
