/*
 * Receives the ad SDK's reward-video events and forwards them to the listeners held on
 * holder.adapter, keeping that adapter's shared state in step. isAdReady follows caching success,
 * caching failure and close; isPlayComplete is cleared on show and set when the reward arrives;
 * hasGrantedReward is set by the reward. Load results go to mLoadListener and playback events to
 * mImpressionListener, each only when that listener is non-null.
 */
package com.miravel.toponadapter.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.miravel.ak.ad.listener.RewardEventListener;
import com.miravel.ak.log.AkLogger;

import java.util.HashMap;
import java.util.Map;

public class AkRewardVideoListener implements RewardEventListener {

    /**
     * Reached on every callback through holder.adapter, so holder and its adapter must be set
     * before the SDK delivers any event.
     */
    public final RewardLoadListener holder;

    public AkRewardVideoListener(RewardLoadListener holder) {
        this.holder = holder;
    }

    /**
     * 激励视频加载素材完成
     */
    @Override
    public void onAdCachedSuccess() {
        AkLogger.debug(AdAkRewardVideoAdapter.TAG + ": startLoadAd onAdCachedSuccess, slotId=" + holder.adapter.mTagId);
        // Readiness is set before notifying, so code that reads isAdReady from inside
        // onAdCacheLoaded already sees true.
        holder.adapter.isAdReady.set(true);
        if (holder.adapter.mLoadListener != null) {
            holder.adapter.mLoadListener.onAdCacheLoaded();
        }
    }

    /**
     * 激励视频加载素材失败
     */
    @Override
    public void onAdCachedFailed(int errCode, @NonNull String errMsg) {
        AkLogger.error(AdAkRewardVideoAdapter.TAG + ": startLoadAd onAdCachedFailed, slotId=" + holder.adapter.mTagId + ", errCode=" + errCode + ", errMsg=" + errMsg);
        holder.adapter.isAdReady.set(false);
        if (holder.adapter.mLoadListener != null) {
            // The integer SDK code is passed on as text, for example 4001 becomes "4001".
            holder.adapter.mLoadListener.onAdLoadError(String.valueOf(errCode), errMsg);
        }
    }

    /**
     * 激励视频展现
     */
    @Override
    public void onAdShow(View adView) {
        AkLogger.debug(AdAkRewardVideoAdapter.TAG + ": startLoadAd onAdShow, slotId=" + holder.adapter.mTagId);
        // Cleared on each show so the reward callback of this playback can issue its own play-end
        // event.
        holder.adapter.isPlayComplete = false;
        if (holder.adapter.mImpressionListener != null) {
            holder.adapter.mImpressionListener.onRewardedVideoAdPlayStart();
        }
    }

    /**
     * 激励视频点击
     */
    @Override
    public void onAdClick(View adView) {
        AkLogger.debug(AdAkRewardVideoAdapter.TAG + ": startLoadAd onAdClick, slotId=" + holder.adapter.mTagId);
        if (holder.adapter.mImpressionListener != null) {
            holder.adapter.mImpressionListener.onRewardedVideoAdPlayClicked();
        }
    }

    /**
     * 激励视频关闭
     */
    @Override
    public void onAdClose(View adView) {
        AkLogger.debug(AdAkRewardVideoAdapter.TAG + ": startLoadAd onAdClose, slotId=" + holder.adapter.mTagId);
        // Readiness is dropped on close; within this class only a later onAdCachedSuccess sets it
        // again.
        holder.adapter.isAdReady.set(false);
        if (holder.adapter.mImpressionListener != null) {
            holder.adapter.mImpressionListener.onRewardedVideoAdClosed();
        }
    }

    /**
     * 激励视频奖励回调
     */
    @Override
    public void onReward() {
        AkLogger.debug(AdAkRewardVideoAdapter.TAG + ": startLoadAd onReward, slotId=" + holder.adapter.mTagId + ", hasGrantedReward=" + holder.adapter.hasGrantedReward);
        holder.adapter.hasGrantedReward = true;
        // 奖励回调时若尚未标记播放完成，先补发播放结束回调
        if (!holder.adapter.isPlayComplete) {
            holder.adapter.isPlayComplete = true;
            if (holder.adapter.mImpressionListener != null) {
                holder.adapter.mImpressionListener.onRewardedVideoAdPlayEnd();
            }
        }
        // The reward info is written into mExtraMap before onReward is called, so the listener can
        // read amount 1 and type "default" under "at_reward_info"; the try block means a failure
        // while building the map is logged and onReward still fires.
        if (holder.adapter.mImpressionListener != null) {
            try {
                // The map is created lazily; an existing map keeps its other entries and only
                // at_reward_info is replaced.
                if (holder.adapter.mExtraMap == null) {
                    holder.adapter.mExtraMap = new HashMap<>();
                }
                Map<String, Object> rewardMap = new HashMap<>();
                rewardMap.put("reward_amount", 1);
                rewardMap.put("reward_type", "default");
                holder.adapter.mExtraMap.put("at_reward_info", rewardMap);
            } catch (Throwable e) {
                AkLogger.error(AdAkRewardVideoAdapter.TAG + ": startLoadAd onReward error, slotId=" + holder.adapter.mTagId + ", error=" + e.getMessage());
            }
            holder.adapter.mImpressionListener.onReward();
        }
    }

}
