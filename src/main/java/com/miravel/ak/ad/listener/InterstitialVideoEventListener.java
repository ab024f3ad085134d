package com.miravel.ak.ad.listener;

import androidx.annotation.NonNull;

/**
 * Interstitial video events: the common ad events plus cache success or failure.
 */
public interface InterstitialVideoEventListener extends AkEventListener {

    /**
     * Interstitial Ad was loaded successfully and is ready to play
     */
    void onAdCachedSuccess();

    /**
     * Interstitial Ad The loading is failed
     */
    void onAdCachedFailed(int code, @NonNull String msg);

}
