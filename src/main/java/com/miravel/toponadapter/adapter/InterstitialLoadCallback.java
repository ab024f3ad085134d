package com.miravel.toponadapter.adapter;

import com.miravel.ak.ad.listener.InterstitialAdListener;

/**
 * Load callback of a plain (non-bidding) interstitial load; the event listener it hands the loaded
 * ad reaches the adapter through it.
 */
public abstract class InterstitialLoadCallback implements InterstitialAdListener {
    public final AdAkInterstitialAdapter adapter;

    public InterstitialLoadCallback(AdAkInterstitialAdapter adapter) {
        this.adapter = adapter;
    }
}
