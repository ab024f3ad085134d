// Stand-in for TopOn/AnyThink ads (com.anythink, an ad service not rebuilt): auto-loaded rewarded videos; every load ends in no fill, none is ever ready and nothing is rewarded.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdRevenueListener;
import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.StandInAds;

public class ATRewardVideoAutoAd {
    public static void init(Context context, String[] placementIds, ATRewardVideoAutoLoadListener listener) {
        if (placementIds == null || listener == null) {
            return;
        }
        for (String placementId : placementIds) {
            StandInAds.post(() -> listener.onRewardVideoAutoLoadFail(placementId, StandInAds.noFill()));
        }
    }

    public static boolean isAdReady(String placementId) {
        return false;
    }

    public static void show(Activity activity, String placementId, ATShowConfig showConfig,
                            ATRewardVideoAutoEventListener listener,
                            ATAdRevenueListener revenueListener) {
        if (listener != null) {
            StandInAds.post(() -> listener.onRewardedVideoAdPlayFailed(StandInAds.noFill(), null));
        }
    }
}
