package com.miravel.ak.ad.listener;

import com.miravel.ak.ad.base.callback.IAdSuccess;

/**
 * Load result of an interstitial ad unit; the loaded ad is an InterstitialData.
 */
public interface InterstitialAdListener extends IAdSuccess<Object> {
}
