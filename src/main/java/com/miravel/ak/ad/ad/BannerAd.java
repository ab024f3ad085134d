package com.miravel.ak.ad.ad;

import com.miravel.ak.ad.listener.BannerAdListener;
import com.miravel.ak.info.BannerAdSize;

/**
 * A banner ad unit, made by AkSDK.getBanner.
 */
public interface BannerAd {
    void setAdSize(BannerAdSize size);

    void setAdLoadCallback(BannerAdListener listener);

    /**
     * Reloads the banner every interval seconds while it is shown; 0 turns refresh off.
     */
    void setRefresh(int interval);

    void loadAd();

    void destroy();
}
