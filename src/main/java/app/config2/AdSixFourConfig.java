package app.config2;

import com.google.gson.annotations.SerializedName;

/**
 * The splash and banner ad config.
 */
public class AdSixFourConfig {
    @SerializedName("splash_enabled")
    private boolean splashEnabled;
    @SerializedName("banner_enabled")
    private boolean bannerEnabled;

    public boolean isSplashEnabled() {
        return splashEnabled;
    }

    public boolean isBannerEnabled() {
        return bannerEnabled;
    }
}
