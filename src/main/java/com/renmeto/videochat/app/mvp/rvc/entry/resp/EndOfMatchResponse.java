/*
 * Response to the end-of-match request, which Gson fills with optional reward details and gender
 * match-time data. Each nested object stays null when its key is missing, so callers check before
 * reading.
 */
package com.renmeto.videochat.app.mvp.rvc.entry.resp;

import com.renmeto.videochat.app.data.VcpGenderMatchTimes;
import com.renmeto.videochat.app.data.response.BaseResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class EndOfMatchResponse extends BaseResponse {

    /**
     * Its JSON key is camelCase "rewardInfo", unlike the snake_case "gender_match_times" next to
     * it.
     */
    @SerializedName("rewardInfo")
    private RewardInfo rewardInfo;

    @SerializedName("gender_match_times")
    private VcpGenderMatchTimes mVcpGenderMatchTimes;

    public EndOfMatchResponse() {
    }

    public RewardInfo getRewardInfo() {
        return rewardInfo;
    }

    public VcpGenderMatchTimes getVcpGenderMatchTimes() {
        return mVcpGenderMatchTimes;
    }

    public static class RewardInfo {

        @SerializedName("rewards")
        private List<String> rewards;

        /**
         * Filled from the key totalScoreReward and defaults to 0 when absent.
         */
        @SerializedName("totalScoreReward")
        private int totalScore;

        /**
         * Returns the parsed list as is, which is null when "rewards" is absent.
         */
        public List<String> getRewards() {
            return rewards;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public void setRewards(List<String> rewards) {
            this.rewards = rewards;
        }

        public void setTotalScore(int totalScore) {
            this.totalScore = totalScore;
        }
    }

    /**
     * Prints only rewardInfo, and RewardInfo has no toString of its own, so the log shows its
     * class name and hash rather than the rewards.
     */
    @Override
    public String toString() {
        return "EndOfMatchResponse{" +
                ", rewardInfo=" + rewardInfo +
                '}';
    }
}
