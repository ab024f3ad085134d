/*
 * Handles the ad SDK's rewarded-video events for an ad won through a C2S bid, reporting to both
 * the bidding listener and the rewarded adapter's impression listener. Caching completes the bid:
 * it marks the adapter ready and sends the eCPM, request id, bidding notice and currency captured
 * at construction. Display events update the adapter's shared playback and reward flags. onReward
 * writes the reward details into the adapter's extra map, which getNetworkInfoMap returns.
 */
package com.miravel.toponadapter.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.miravel.ak.ad.listener.RewardEventListener;
import com.miravel.ak.log.AkLogger;
import com.miravel.toponadapter.notice.AkRewardBiddingNotice;

import java.util.HashMap;
import java.util.Map;

public class RewardBiddingEventListener implements RewardEventListener {
    public final AdAkRewardVideoAdapter adapter;
    public final ATBiddingListener biddingListener;
    public final double ecpm;
    public final String requestId;
    public final AkRewardBiddingNotice notice;
    public final ATAdConst.CURRENCY currency;

    public RewardBiddingEventListener(AdAkRewardVideoAdapter adapter, ATBiddingListener biddingListener, double ecpm, String requestId, AkRewardBiddingNotice notice, ATAdConst.CURRENCY currency) {
        this.adapter = adapter;
        this.biddingListener = biddingListener;
        this.ecpm = ecpm;
        this.requestId = requestId;
        this.notice = notice;
        this.currency = currency;
    }

    @Override
    public void onAdCachedSuccess() {
        AkLogger.debug(AdAkRewardVideoAdapter.TAG + ": startBiddingRequest onAdCachedSuccess, slotId=" + adapter.mTagId);
        // Only here is the bid answered with success, and the flag is set first so the adapter is
        // ready once the result is seen.
        adapter.isAdReady.set(true);
        if (biddingListener != null) {
            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(ecpm, requestId, notice, currency), null);
        }
    }

    @Override
    public void onAdCachedFailed(int errCode, @NonNull String errMsg) {
        AkLogger.error(AdAkRewardVideoAdapter.TAG + ": startBiddingRequest onAdCachedFailed, slotId=" + adapter.mTagId + ", errCode=" + errCode + ", errMsg=" + errMsg);
        // A cache failure ends the bid as failed, and errCode is only logged.
        adapter.isAdReady.set(false);
        if (biddingListener != null) {
            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(errMsg), null);
        }
    }

    @Override
    public void onAdShow(View view) {
        AkLogger.debug(AdAkRewardVideoAdapter.TAG + ": startBiddingRequest onAdShow, slotId=" + adapter.mTagId);
        // Reset at each impression so onReward sends the play-end event once for this show.
        adapter.isPlayComplete = false;
        if (adapter.mImpressionListener != null) {
            adapter.mImpressionListener.onRewardedVideoAdPlayStart();
        }
    }

    @Override
    public void onAdClick(View view) {
        AkLogger.debug(AdAkRewardVideoAdapter.TAG + ": startBiddingRequest onAdClick, slotId=" + adapter.mTagId);
        if (adapter.mImpressionListener != null) {
            adapter.mImpressionListener.onRewardedVideoAdPlayClicked();
        }
    }

    @Override
    public void onAdClose(View view) {
        AkLogger.debug(AdAkRewardVideoAdapter.TAG + ": startBiddingRequest onAdClose, slotId=" + adapter.mTagId);
        // Clearing readiness on close means loadCustomNetworkAd will not hand back this used ad as
        // a cached bidding ad.
        adapter.isAdReady.set(false);
        if (adapter.mImpressionListener != null) {
            adapter.mImpressionListener.onRewardedVideoAdClosed();
        }
    }

    @Override
    public void onReward() {
        AkLogger.debug(AdAkRewardVideoAdapter.TAG + ": startBiddingRequest onReward, slotId=" + adapter.mTagId + ", hasGrantedReward=" + adapter.hasGrantedReward);
        adapter.hasGrantedReward = true;
        // Play end is sent at most once per impression, so a second onReward in the same show
        // skips it but still sends onReward again.
        if (!adapter.isPlayComplete) {
            adapter.isPlayComplete = true;
            if (adapter.mImpressionListener != null) {
                adapter.mImpressionListener.onRewardedVideoAdPlayEnd();
            }
        }
        if (adapter.mImpressionListener != null) {
            try {
                // The map is built only when an impression listener exists. It is created lazily
                // because destory() sets it to null.
                if (adapter.mExtraMap == null) {
                    adapter.mExtraMap = new HashMap<>();
                }
                Map<String, Object> rewardInfo = new HashMap<>();
                // A fixed reward of 1 of type "default", stored under "at_reward_info" before the
                // framework is told of the reward.
                rewardInfo.put("reward_amount", 1);
                rewardInfo.put("reward_type", "default");
                adapter.mExtraMap.put("at_reward_info", rewardInfo);
            } catch (Throwable throwable) {
                AkLogger.error(AdAkRewardVideoAdapter.TAG + ": startBiddingRequest onReward error, slotId=" + adapter.mTagId + ", error=" + throwable.getMessage());
            }
            adapter.mImpressionListener.onReward();
        }
    }
}
