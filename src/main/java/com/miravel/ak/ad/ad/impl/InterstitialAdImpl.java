/*
 * Requests interstitial ads through the shared base class and reports the result to one listener.
 * A response with bids is wrapped in InterstitialDataImpl using the stored orientation. An empty
 * response is sent down the failure path with code 0. Both outcomes reach the listener through a
 * task posted via AppContext.
 */
package com.miravel.ak.ad.ad.impl;

import com.miravel.ak.ad.ad.InterstitialAd;
import com.miravel.ak.ad.base.AbstractAd;
import com.miravel.ak.ad.base.callback.IAdFailed;
import com.miravel.ak.ad.base.callback.IAdSuccess;
import com.miravel.ak.ad.listener.InterstitialAdListener;
import com.miravel.ak.ad.response.impl.InterstitialDataImpl;

import admodel.BidResponse;

import core.AppContext;

import net.rentarex.RequestDefinition;

public class InterstitialAdImpl extends AbstractAd implements InterstitialAd {
    /**
     * Passed to each InterstitialDataImpl; nothing in this class changes it from 1.
     */
    private int mOrientation = 1;
    private InterstitialAdListener mInterstitialAdCallback;

    public InterstitialAdImpl(String adUnitId, int adType) {
        super(adUnitId, adType, 2);
    }

    @Override
    public void loadAd() {
        load(1);
    }

    @Override
    public void onRequestFailed(RequestDefinition requestDefinition, int errorCode, String failReason) {
        super.onRequestFailed(requestDefinition, errorCode, failReason);
        AppContext.post(() -> {
            // The listener is read when the task runs, so a listener cleared before then is
            // skipped instead of being called.
            IAdFailed callback = mInterstitialAdCallback;
            if (callback != null) {
                callback.onRequestFailed(errorCode, failReason);
            }
        });
    }

    @Override
    public void onRequestSucceed(RequestDefinition requestDefinition, BidResponse response) {
        // The early return keeps base success handling from running for an empty response.
        if (isAdEmpty(response.seatBids, mInterstitialAdCallback)) {
            onRequestFailed(requestDefinition, 0, "adList is empty");
            return;
        }
        // The data is built before posting, so it uses the orientation current when the response
        // arrives.
        InterstitialDataImpl interstitialData = new InterstitialDataImpl(response, mOrientation);
        AppContext.post(() -> {
            IAdSuccess callback = mInterstitialAdCallback;
            if (callback != null) {
                callback.onRequestSuccess(interstitialData);
            }
        });
        super.onRequestSucceed(requestDefinition, response);
    }

    @Override
    public void setAdLoadCallback(InterstitialAdListener adLoadCallback) {
        this.mInterstitialAdCallback = adLoadCallback;
    }
}
