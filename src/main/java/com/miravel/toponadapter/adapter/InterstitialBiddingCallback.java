package com.miravel.toponadapter.adapter;

import com.anythink.core.api.ATBiddingListener;
import com.miravel.ak.ad.listener.InterstitialAdListener;

/**
 * Load callback of a bidding interstitial load; callback holds the adapter and the bidding
 * listener the result goes to.
 */
public abstract class InterstitialBiddingCallback implements InterstitialAdListener {
    public final BiddingRequest callback;

    public InterstitialBiddingCallback(BiddingRequest callback) {
        this.callback = callback;
    }

    public static class BiddingRequest {
        public final AdAkInterstitialAdapter adapter;
        public final ATBiddingListener listener;

        public BiddingRequest(AdAkInterstitialAdapter adapter, ATBiddingListener listener) {
            this.adapter = adapter;
            this.listener = listener;
        }
    }
}
