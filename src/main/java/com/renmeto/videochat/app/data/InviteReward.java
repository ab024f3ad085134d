package com.renmeto.videochat.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * What inviting friends has earned.
 */
public class InviteReward {
    @SerializedName("invited_count")
    private int invitedCount;
    @SerializedName("reward_gems")
    private int rewardGems;

    public int getInvitedCount() {
        return invitedCount;
    }

    public int getRewardGems() {
        return rewardGems;
    }
}
