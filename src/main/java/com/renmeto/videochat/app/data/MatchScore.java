package com.renmeto.videochat.app.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Score gained in a match and the events that gave it.
 */
public class MatchScore {
    @SerializedName("total_score")
    private int totalScore;
    @SerializedName("score_event")
    private List<String> scoreEvent;

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public List<String> getScoreEvent() {
        return scoreEvent;
    }

    public void setScoreEvent(List<String> scoreEvent) {
        this.scoreEvent = scoreEvent;
    }
}
