// Stand-in for TopOn/AnyThink ads (com.anythink, an ad service not rebuilt): a splash ad; loading ends in onNoAdError with no fill and it is never ready.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdRevenueListener;
import com.anythink.core.api.StandInAds;

import java.util.Map;

public class ATSplashAd {
    private ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int fetchAdTimeout,
                      String defaultAdSourceConfig) {
        this.listener = listener;
    }

    /** Records that the user reached a place where an ad could show; nothing is counted here. */
    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    public void setAdListener(ATSplashAdListener listener) {
        this.listener = listener;
    }

    public void setAdRevenueListener(ATAdRevenueListener listener) {
    }

    public void setAdDownloadListener(Object listener) {
    }

    public void setAdSourceStatusListener(Object listener) {
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public boolean isAdReady() {
        return false;
    }

    public void loadAd() {
        StandInAds.post(() -> {
            if (listener != null) {
                listener.onNoAdError(StandInAds.noFill());
            }
        });
    }

    /** Nothing is loaded, so nothing shows. */
    public void show(Activity activity, ViewGroup container, String scenarioId) {
    }
}
