package com.miravel.ak.ad.ad;

import com.miravel.ak.ad.listener.InterstitialAdListener;

/**
 * An interstitial video ad unit, made by AkSDK.getInterstitialAd.
 */
public interface InterstitialAd {
    void setAdLoadCallback(InterstitialAdListener listener);

    void loadAd();
}
