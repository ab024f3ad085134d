package app.config2;

import com.google.gson.annotations.SerializedName;

/**
 * The rewarded-ad config: whether rewards are on and how many a day are granted.
 */
public class AdInfo {
    @SerializedName("enabled")
    private boolean enabled;
    @SerializedName("daily_limit")
    private int dailyLimit;
    /** Rewarded ads a user may watch a day, of which completed are watched. */
    @SerializedName("total")
    private int total;
    @SerializedName("completed")
    private int completed;
    /** The heading of the free-coins entrance. */
    @SerializedName("title")
    private String title;
    /** Points one watched ad gives. */
    @SerializedName("points")
    private int points;
    /** Seconds to wait between two rewarded ads. */
    @SerializedName("interval")
    private int interval;

    public boolean isEnabled() {
        return enabled;
    }

    public int getDailyLimit() {
        return dailyLimit;
    }

    public int getTotal() {
        return total;
    }

    public int getCompleted() {
        return completed;
    }

    public String getTitle() {
        return title;
    }

    public int getPoints() {
        return points;
    }

    public int getInterval() {
        return interval;
    }

    /** Rewarded ads left today, never below 0. */
    public int remainingCount() {
        return Math.max(0, total - completed);
    }
}
