package com.renmeto.videochat.app.data;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Progress of the rebuy offer: how far the user got and the gem steps to reach.
 */
public class RebuyMatchGem {
    @SerializedName("progress")
    private float progress;
    @SerializedName("current_count")
    private int currentCount;
    @SerializedName("gems_list")
    private List<Gems> gemsList;

    public float getProgress() {
        return progress;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public List<Gems> getGemsList() {
        return gemsList;
    }

    /** One step: buying count times gives gems. */
    public static class Gems {
        @SerializedName("count")
        private int count;
        @SerializedName("gems")
        private int gems;

        public int getCount() {
            return count;
        }

        public int getGems() {
            return gems;
        }
    }
}
