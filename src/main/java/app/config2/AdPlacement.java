package app.config2;

import com.google.gson.annotations.SerializedName;

/**
 * One ad placement from the remote config: which business it serves and the ad network's
 * placement id and scenario for it.
 */
public class AdPlacement {
    @SerializedName("account_type")
    private String accountType;
    @SerializedName("ad_type")
    private String adType;
    @SerializedName("placement_id")
    private String placementId;
    @SerializedName("scenario")
    private String scenario;

    public String getAccountType() {
        return accountType;
    }

    public String getAdType() {
        return adType;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getScenario() {
        return scenario;
    }

    /** The businesses that show ads. */
    public static final class AccountType {
        public static final String FREE = "free";
        public static final String FREE_MATCH = "free_match";
        public static final String NOTICE = "notice";
        public static final String EXIT_FREE_DIALOG = "exit_free_dialog";
        public static final String BOTTOM_BANNER = "bottom_banner";
        public static final String SPLASH = "splash";

        private AccountType() {
        }
    }

    /** The ad formats. */
    public static final class AdType {
        public static final String REWARD = "reward";
        public static final String INTERSTITIAL = "interstitial";
        public static final String BANNER = "banner";

        private AdType() {
        }
    }

    /** The scenes an ad is shown in. */
    public static final class Scene {
        public static final String FREE_MATCH = "free_match";

        private Scene() {
        }
    }
}
