/*
 * Receives the ad SDK's interstitial events for an ad obtained by a C2S bid and passes them on to
 * the mediation framework. It reaches the interstitial adapter and the bidding listener through
 * owner.callback. Caching results go to the bidding listener, and show, click and close go to the
 * adapter's impression listener. The eCPM, request id and currency are fixed at construction,
 * while the bidding notice is read from the adapter at the moment caching succeeds.
 */
package com.miravel.toponadapter.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingResult;
import com.miravel.ak.ad.listener.InterstitialVideoEventListener;
import com.miravel.ak.log.AkLogger;

public class InterstitialBiddingEventListener implements InterstitialVideoEventListener {
    public final InterstitialBiddingCallback owner;
    public final double ecpm;
    public final String requestId;
    public final ATAdConst.CURRENCY currency;

    public InterstitialBiddingEventListener(InterstitialBiddingCallback owner, double ecpm, String requestId, ATAdConst.CURRENCY currency) {
        this.owner = owner;
        this.ecpm = ecpm;
        this.requestId = requestId;
        this.currency = currency;
    }

    @Override
    public void onAdCachedSuccess() {
        AkLogger.debug(AdAkInterstitialAdapter.TAG + ": startBiddingRequest onAdCachedSuccess, slotId=" + owner.callback.adapter.mTagId);
        // Set before the success result is sent, so the adapter already counts as ready when the
        // framework handles that result.
        owner.callback.adapter.isAdReady.set(true);
        if (owner.callback.listener != null) {
            owner.callback.listener.onC2SBiddingResultWithCache(ATBiddingResult.success(ecpm, requestId, owner.callback.adapter.mBiddingNotice, currency), null);
        }
    }

    @Override
    public void onAdCachedFailed(int errCode, @NonNull String errMsg) {
        AkLogger.error(AdAkInterstitialAdapter.TAG + ": startBiddingRequest onAdCachedFailed, slotId=" + owner.callback.adapter.mTagId + ", errCode=" + errCode + ", errMsg=" + errMsg);
        // A failed cache is returned as a failed bid carrying only the SDK's message, and errCode
        // goes only to the log.
        owner.callback.adapter.isAdReady.set(false);
        if (owner.callback.listener != null) {
            owner.callback.listener.onC2SBiddingResultWithCache(ATBiddingResult.fail(errMsg), null);
        }
    }

    @Override
    public void onAdShow(View view) {
        AkLogger.debug(AdAkInterstitialAdapter.TAG + ": startBiddingRequest onAdShow, slotId=" + owner.callback.adapter.mTagId);
        if (owner.callback.adapter.mImpressListener != null) {
            owner.callback.adapter.mImpressListener.onInterstitialAdShow();
        }
    }

    @Override
    public void onAdClick(View view) {
        AkLogger.debug(AdAkInterstitialAdapter.TAG + ": startBiddingRequest onAdClick, slotId=" + owner.callback.adapter.mTagId);
        if (owner.callback.adapter.mImpressListener != null) {
            owner.callback.adapter.mImpressListener.onInterstitialAdClicked();
        }
    }

    @Override
    public void onAdClose(View view) {
        AkLogger.debug(AdAkInterstitialAdapter.TAG + ": startBiddingRequest onAdClose, slotId=" + owner.callback.adapter.mTagId);
        // Closing clears readiness so the ad that was shown is not offered again.
        owner.callback.adapter.isAdReady.set(false);
        if (owner.callback.adapter.mImpressListener != null) {
            owner.callback.adapter.mImpressListener.onInterstitialAdClose();
        }
    }
}
