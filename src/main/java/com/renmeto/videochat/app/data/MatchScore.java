package com.renmeto.videochat.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * Score gained in a match and the event that gave it.
 */
public class MatchScore {
    @SerializedName("total_score")
    private int totalScore;
    @SerializedName("score_event")
    private String scoreEvent;

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public String getScoreEvent() {
        return scoreEvent;
    }

    public void setScoreEvent(String scoreEvent) {
        this.scoreEvent = scoreEvent;
    }
}
