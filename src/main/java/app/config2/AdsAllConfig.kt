/*
 * Plain data holder for the ad configuration sections (placements list, reward, splash and banner,
 * limit, free match), each nullable and null by default.
 */
package app.config2

data class AdsAllConfig(
    val adToponConfig: List<AdPlacement>? = null,
    val adsRewardConfig: AdInfo? = null,
    val adSplashAndBannerConfig: AdSixFourConfig? = null,
    val adsLimitConfig: AdSixTwoOneConfig? = null,
    val adsFreeMatchConfig: AdSixThreeConfig? = null
) {
    /**
     * The text is labelled "AdsAllConfigResponse", not the class name, so log searches must use
     * that label.
     */
    override fun toString(): String {
        return "AdsAllConfigResponse(adToponConfig=$adToponConfig, adsRewardConfig=$adsRewardConfig, adSplashAndBannerConfig=$adSplashAndBannerConfig, adsLimitConfig=$adsLimitConfig, adsFreeMatchConfig=$adsFreeMatchConfig)"
    }
}
