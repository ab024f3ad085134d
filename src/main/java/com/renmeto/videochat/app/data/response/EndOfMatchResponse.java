/*
 * Result of a finished match: popup index, a screenshot flag, a punishment time, reward info,
 * operation credit figures and coins. getMatchScore converts the nested RewardInfo into a
 * MatchScore, and shouldTakeScreenshot turns the integer flag into a boolean. Callers of
 * getMatchScore need rewardInfo to be present, either from the reply or through setRewardInfo.
 */
package com.renmeto.videochat.app.data.response;

import com.renmeto.videochat.app.data.MatchScore;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class EndOfMatchResponse {

    @SerializedName("popupIndex")
    private int popupIndex;

    @SerializedName("takeScreenshot")
    private int takeScreenshot;

    @SerializedName("time_of_dark_match_punishment")
    private long timeOfDarkMatchPunishment;

    @SerializedName("rewardInfo")
    private RewardInfo rewardInfo;

    /**
     * Holds one int per reason, read from a JSON array; it is null when the key is absent.
     */
    @SerializedName("operation_credits_changed_reason")
    private int[] operation_credits_changed_reason;

    @SerializedName("operation_credits_changed")
    private int operation_credits_changed;

    @SerializedName("operation_credits")
    private int operation_credits;

    @SerializedName("coins")
    private int coins;

    public int getCoins() {
        return coins;
    }

    /**
     * Builds a new MatchScore on every call, copying the total score and passing the reward list
     * from rewardInfo. Because it dereferences rewardInfo, a response without it throws
     * NullPointerException here.
     */
    public MatchScore getMatchScore() {
        MatchScore matchScore = new MatchScore();
        matchScore.setTotalScore(rewardInfo.getTotalScore());
        matchScore.setScoreEvent(rewardInfo.getRewards());
        return matchScore;
    }

    public int getOperation_credits() {
        return operation_credits;
    }

    public int getOperation_credits_changed() {
        return operation_credits_changed;
    }

    public int[] getOperation_credits_changed_reason() {
        return operation_credits_changed_reason;
    }

    public int getPopupIndex() {
        return popupIndex;
    }

    public RewardInfo getRewardInfo() {
        return rewardInfo;
    }

    public int getTakeScreenshot() {
        return takeScreenshot;
    }

    public long getTimeOfDarkMatchPunishment() {
        return timeOfDarkMatchPunishment;
    }

    public void setRewardInfo(RewardInfo rewardInfo) {
        this.rewardInfo = rewardInfo;
    }

    /**
     * Only the exact value 1 counts. 1 gives true, while 0, 2 or a missing key (read as 0) give
     * false.
     */
    public boolean shouldTakeScreenshot() {
        return takeScreenshot == 1;
    }

    /**
     * coins is not included in the printed text.
     */
    @Override
    public String toString() {
        return "EndOfMatchResponse{" +
                "popupIndex=" + popupIndex +
                ", takeScreenshot=" + takeScreenshot +
                ", timeOfDarkMatchPunishment=" + timeOfDarkMatchPunishment +
                ", rewardInfo=" + rewardInfo +
                ", operation_credits_changed_reason=" + Arrays.toString(
                operation_credits_changed_reason) +
                ", operation_credits_changed=" + operation_credits_changed +
                ", operation_credits=" + operation_credits +
                '}';
    }

    /**
     * Reward part of the match result: a list of reward strings and the total score, which is read
     * from totalScoreReward.
     */
    public static class RewardInfo {

        @SerializedName("rewards")
        private List<String> rewards;

        @SerializedName("totalScoreReward")
        private int totalScore;

        public List<String> getRewards() {
            return rewards;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public void setRewards(
                List<String> rewards) {
            this.rewards = rewards;
        }

        public void setTotalScore(int totalScore) {
            this.totalScore = totalScore;
        }
    }
}
