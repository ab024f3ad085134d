package app.config2;

import com.google.gson.annotations.SerializedName;

/**
 * The free-match ad config; style picks how the free-match entrance is drawn (0 or 1).
 */
public class AdSixThreeConfig {
    @SerializedName("style")
    private int style;

    public int getStyle() {
        return style;
    }
}
