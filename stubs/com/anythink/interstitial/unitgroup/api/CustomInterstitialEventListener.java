// Stand-in for TopOn/AnyThink ads (com.anythink, an ad service not rebuilt): how a custom interstitial network reports what the user saw.
package com.anythink.interstitial.unitgroup.api;

public interface CustomInterstitialEventListener {
    void onInterstitialAdShow();

    void onInterstitialAdClicked();

    void onInterstitialAdClose();
}
