package app.config2;

import com.google.gson.annotations.SerializedName;

/**
 * Limits on how often ads are shown.
 */
public class AdSixTwoOneConfig {
    @SerializedName("daily_limit")
    private int dailyLimit;

    public int getDailyLimit() {
        return dailyLimit;
    }
}
