// Stand-in for TopOn/AnyThink ads (com.anythink, an ad service not rebuilt): auto-loaded interstitials; every load ends in no fill, so none is ever ready.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdRevenueListener;
import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.StandInAds;

public class ATInterstitialAutoAd {
    public static void init(Context context, String[] placementIds, ATInterstitialAutoLoadListener listener) {
        if (placementIds == null || listener == null) {
            return;
        }
        for (String placementId : placementIds) {
            StandInAds.post(() -> listener.onInterstitialAutoLoadFail(placementId, StandInAds.noFill()));
        }
    }

    public static boolean isAdReady(String placementId) {
        return false;
    }

    public static void show(Activity activity, String placementId, ATShowConfig showConfig,
                            ATInterstitialAutoEventListener listener,
                            ATAdRevenueListener revenueListener) {
        if (listener != null) {
            StandInAds.post(() -> listener.onInterstitialAdVideoError(StandInAds.noFill()));
        }
    }
}
