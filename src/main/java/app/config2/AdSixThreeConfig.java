package app.config2;

import com.google.gson.annotations.SerializedName;

/**
 * The free-match ad config; style picks how the free-match entrance is drawn (0 or 1).
 */
public class AdSixThreeConfig {
    @SerializedName("style")
    private int style;
    /** Free matches one watched ad grants, and seconds to wait between two such ads. */
    @SerializedName("total")
    private int total;
    @SerializedName("interval")
    private int interval;

    public int getStyle() {
        return style;
    }

    public int getTotal() {
        return total;
    }

    public int getInterval() {
        return interval;
    }
}
