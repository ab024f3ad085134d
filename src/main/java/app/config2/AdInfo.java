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

    public boolean isEnabled() {
        return enabled;
    }

    public int getDailyLimit() {
        return dailyLimit;
    }
}
