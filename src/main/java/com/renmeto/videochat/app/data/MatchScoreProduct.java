package com.renmeto.videochat.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * Gems that can be bought with match score points.
 */
public class MatchScoreProduct {
    @SerializedName("id")
    private String id;
    @SerializedName("gem_number")
    private int gemNumber;
    @SerializedName("score_cost")
    private int scoreCoast;
    @SerializedName("is_limited")
    private boolean limited;

    public String getId() {
        return id;
    }

    public int getGemNumber() {
        return gemNumber;
    }

    public int getScoreCoast() {
        return scoreCoast;
    }

    public boolean isLimited() {
        return limited;
    }
}
