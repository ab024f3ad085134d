/*
 * Receives the result of a plain, non-bidding rewarded-video load request and hands it to the
 * rewarded adapter. On success it stores the ad data and attaches an AkRewardVideoListener built
 * around this listener. On failure it clears readiness and reports the error to the adapter's load
 * listener.
 */
package com.miravel.toponadapter.adapter;

import androidx.annotation.NonNull;

import com.miravel.ak.ad.listener.RewardAdListener;
import com.miravel.ak.ad.response.RewardData;
import com.miravel.ak.log.AkLogger;

public class RewardLoadListener implements RewardAdListener {
    public final AdAkRewardVideoAdapter adapter;

    public RewardLoadListener(AdAkRewardVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onRequestSuccess(@NonNull Object adObject) {
        RewardData rewardData = (RewardData) adObject;
        AkLogger.debug(AdAkRewardVideoAdapter.TAG + ": startLoadAd onRequestSuccess, slotId=" + adapter.mTagId + ", ecpm=" + rewardData.getEcpm());
        // Readiness is not set here, so isAdReady() still returns false after this callback alone,
        // even though mRewardData is now present.
        adapter.mRewardData = rewardData;
        rewardData.setEventListener(new AkRewardVideoListener(this));
    }

    @Override
    public void onRequestFailed(int errCode, @NonNull String errMsg) {
        AkLogger.error(AdAkRewardVideoAdapter.TAG + ": startLoadAd onRequestFailed, slotId=" + adapter.mTagId + ", errCode=" + errCode + ", errMsg=" + errMsg);
        adapter.isAdReady.set(false);
        if (adapter.mLoadListener != null) {
            // The SDK's numeric error code is turned into the string code, so 3 becomes "3".
            adapter.mLoadListener.onAdLoadError(String.valueOf(errCode), errMsg);
        }
    }
}
