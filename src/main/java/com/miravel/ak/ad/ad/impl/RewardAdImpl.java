/*
 * Requests rewarded ads through the shared base class and reports the result to one listener. A
 * response with bids is wrapped in RewardDataImpl using the orientation set through
 * setOrientation. An empty response is sent down the failure path with code 0. Both outcomes reach
 * the listener through a task posted via AppContext.
 */
package com.miravel.ak.ad.ad.impl;

import com.miravel.ak.ad.ad.RewardAd;
import com.miravel.ak.ad.base.AbstractAd;
import com.miravel.ak.ad.base.callback.IAdFailed;
import com.miravel.ak.ad.base.callback.IAdSuccess;
import com.miravel.ak.ad.listener.RewardAdListener;
import com.miravel.ak.ad.response.RewardData;
import com.miravel.ak.ad.response.impl.RewardDataImpl;

import admodel.BidResponse;

import core.AppContext;

import net.rentarex.RequestDefinition;

public class RewardAdImpl extends AbstractAd implements RewardAd {
    /**
     * Starts at 1. It is read only when RewardDataImpl is built, so a change affects only
     * responses that arrive after it.
     */
    private int mOrientation = 1;
    private RewardAdListener mRewardAdListener;

    public RewardAdImpl(String adUnitId, int adType) {
        super(adUnitId, adType, 3);
    }

    @Override
    public void loadAd() {
        load(1);
    }

    @Override
    public void onRequestFailed(RequestDefinition requestDefinition, int errorCode, String failReason) {
        // Base failure handling runs before the listener task is posted.
        super.onRequestFailed(requestDefinition, errorCode, failReason);
        AppContext.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the task runs, so one cleared in the meantime is
                // skipped.
                IAdFailed callback = mRewardAdListener;
                if (callback != null) {
                    callback.onRequestFailed(errorCode, failReason);
                }
            }
        });
    }

    @Override
    public void onRequestSucceed(RequestDefinition requestDefinition, BidResponse response) {
        // An empty response is reported as "adList is empty" with code 0. The return keeps the
        // base class from also treating it as a success.
        if (isAdEmpty(response.seatBids, mRewardAdListener)) {
            onRequestFailed(requestDefinition, 0, "adList is empty");
            return;
        }
        RewardData rewardData = new RewardDataImpl(response, mOrientation);
        AppContext.post(new Runnable() {
            @Override
            public void run() {
                IAdSuccess callback = mRewardAdListener;
                if (callback != null) {
                    callback.onRequestSuccess(rewardData);
                }
            }
        });
        // Base success handling runs after the listener task is posted, so it may finish before
        // the listener is called.
        super.onRequestSucceed(requestDefinition, response);
    }

    @Override
    public void setAdLoadCallback(RewardAdListener adLoadCallback) {
        this.mRewardAdListener = adLoadCallback;
    }

    @Override
    public void setOrientation(int orientation) {
        this.mOrientation = orientation;
    }
}
