// Stand-in for TopOn/AnyThink ads (com.anythink, an ad service not rebuilt): a banner slot; loading ends in onBannerFailed with no fill and the view stays empty.
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdRevenueListener;
import com.anythink.core.api.StandInAds;

import java.util.Map;

public class ATBannerView extends FrameLayout {
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
    }

    public void setScenario(String scenario) {
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void setAdRevenueListener(ATAdRevenueListener listener) {
    }

    public void loadAd() {
        StandInAds.post(() -> {
            if (listener != null) {
                listener.onBannerFailed(StandInAds.noFill());
            }
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
