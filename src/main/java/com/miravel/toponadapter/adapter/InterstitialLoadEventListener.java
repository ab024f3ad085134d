/*
 * Passes the ad SDK's interstitial events for an ad from the normal, non-bidding load on to the
 * mediation framework, through the adapter reached as owner.adapter. Caching results drive the
 * adapter's ready flag and its load listener, and show, click and close go to its impression
 * listener.
 */
package com.miravel.toponadapter.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.miravel.ak.ad.listener.InterstitialVideoEventListener;
import com.miravel.ak.log.AkLogger;

public class InterstitialLoadEventListener implements InterstitialVideoEventListener {
    public final InterstitialLoadCallback owner;

    public InterstitialLoadEventListener(InterstitialLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShow(View view) {
        AkLogger.debug(AdAkInterstitialAdapter.TAG + ": startLoadAd onAdShow, slotId=" + owner.adapter.mTagId);
        if (owner.adapter.mImpressListener != null) {
            owner.adapter.mImpressListener.onInterstitialAdShow();
        }
    }

    @Override
    public void onAdCachedSuccess() {
        AkLogger.debug(AdAkInterstitialAdapter.TAG + ": startLoadAd onAdCachedSuccess, slotId=" + owner.adapter.mTagId);
        // The load counts as finished only here, when the ad is cached. The flag is set before
        // onAdCacheLoaded so the adapter is already ready when the framework reacts.
        owner.adapter.isAdReady.set(true);
        if (owner.adapter.mLoadListener != null) {
            owner.adapter.mLoadListener.onAdCacheLoaded();
        }
    }

    @Override
    public void onAdCachedFailed(int errCode, @NonNull String errMsg) {
        AkLogger.error(AdAkInterstitialAdapter.TAG + ": startLoadAd onAdCachedFailed, slotId=" + owner.adapter.mTagId + ", errCode=" + errCode + ", errMsg=" + errMsg);
        owner.adapter.isAdReady.set(false);
        if (owner.adapter.mLoadListener != null) {
            // The SDK's numeric error code is passed on as a string, so 1001 becomes "1001".
            owner.adapter.mLoadListener.onAdLoadError(String.valueOf(errCode), errMsg);
        }
    }

    @Override
    public void onAdClick(View view) {
        AkLogger.debug(AdAkInterstitialAdapter.TAG + ": startLoadAd onAdClick, slotId=" + owner.adapter.mTagId);
        if (owner.adapter.mImpressListener != null) {
            owner.adapter.mImpressListener.onInterstitialAdClicked();
        }
    }

    @Override
    public void onAdClose(View view) {
        AkLogger.debug(AdAkInterstitialAdapter.TAG + ": startLoadAd onAdClose, slotId=" + owner.adapter.mTagId);
        // Clearing the flag on close keeps the ad that was shown from reporting as ready again.
        owner.adapter.isAdReady.set(false);
        if (owner.adapter.mImpressListener != null) {
            owner.adapter.mImpressListener.onInterstitialAdClose();
        }
    }
}
