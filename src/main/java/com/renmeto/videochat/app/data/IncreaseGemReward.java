package com.renmeto.videochat.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * Gems rewarded for a match.
 */
public class IncreaseGemReward {
    @SerializedName("reward_gems")
    private int rewardGems;

    public int getRewardGems() {
        return rewardGems;
    }
}
