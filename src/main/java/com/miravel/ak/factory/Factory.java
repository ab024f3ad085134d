/*
 * Creates the ad implementation matching an AdType, passing it the given ad ID and the type's id,
 * and returns null for types it has no implementation for.
 */
package com.miravel.ak.factory;

import com.miravel.ak.ad.ad.impl.BannerAdImpl;
import com.miravel.ak.ad.ad.impl.InterstitialAdImpl;
import com.miravel.ak.ad.ad.impl.RewardAdImpl;

import ad.AdType;

public class Factory {

    @SuppressWarnings("unchecked")
    public static <T> T create(AdType adType, String adID) {
        // The switch uses the enum's declared position, not its id. The unchecked cast throws at
        // the caller if T does not match the class built.
        switch (adType.ordinal()) {
            case 2: // rewarded
                return (T) new RewardAdImpl(adID, adType.id);
            case 3: // interstitial
                return (T) new InterstitialAdImpl(adID, adType.id);
            case 4: // banner
                return (T) new BannerAdImpl(adID, adType.id);
            default:
                return null;
        }
    }
}
