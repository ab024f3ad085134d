/*
 * Adapts a rewarded-video ad source to the mediation framework's custom reward adapter, and an ad
 * can reach it by two routes. In the bidding route, startBiddingRequest initialises the SDK, loads
 * an ad, stores it and marks it as bidding-sourced. A RewardBiddingEventListener later flags the
 * ad ready and reports the price, and a following loadCustomNetworkAd then reuses that cached ad.
 * In the plain route, loadCustomNetworkAd initialises the SDK and startLoadAd loads on the main
 * thread through a RewardLoadListener. show() uses up the ready flag, and the event listeners
 * drive callbacks through the adapter's shared fields (ready flag, reward and playback flags,
 * extra map).
 */
package com.miravel.toponadapter.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.miravel.ak.AkSDK;
import com.miravel.ak.ad.ad.RewardAd;
import com.miravel.ak.ad.listener.RewardAdListener;
import com.miravel.ak.ad.response.RewardData;
import com.miravel.ak.log.AkLogger;
import com.miravel.toponadapter.notice.AkRewardBiddingNotice;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdAkRewardVideoAdapter extends CustomRewardVideoAdapter {
    /**
     * Log prefix, which the listener classes in this package also use for their messages.
     */
    static final String TAG = "AdAkRewardVideoAdapter";

    /**
     * slot ID
     **/
    String mTagId = "";

    /**
     * SDK 广告对象
     */
    private RewardAd mRewardedAd;

    /**
     * SDK 广告加载事件处理器
     */
    private RewardAdListener mRewardAdListener;

    /**
     * 广告数据对象
     */
    RewardData mRewardData;

    /**
     * 额外的网络信息（如奖励信息）
     */
    public Map<String, Object> mExtraMap;

    /**
     * 广告加载状态（原子操作）
     */
    final AtomicBoolean isAdReady = new AtomicBoolean(false);

    /**
     * 是否已发放奖励
     */
    boolean hasGrantedReward = false;

    /**
     * 视频是否播放完成
     */
    boolean isPlayComplete = false;

    /**
     * 标记当前广告是否来自 Bidding（C2S 竞价）流程
     * <p>
     * 作用：
     * - 在 startBiddingRequest() 中标记为 true，表示当前内存中的广告是竞价预加载得到的；
     * - 在 loadCustomNetworkAd() 中如果检测到 isFromBidding == true，直接使用缓存的竞价广告并回调 onAdCacheLoaded。
     */
    private boolean isFromBidding = false;

    /**
     * 检查 Activity 是否可用
     *
     * @param activity Activity 实例
     * @return true 表示可用
     */
    private boolean isActivityUsable(Activity activity) {
        // Usable means not null, not finishing and not destroyed, and show() refuses to start on
        // any other activity.
        if (activity == null) return false;
        if (activity.isFinishing()) return false;
        return !activity.isDestroyed();
    }

    @Override
    public void destory() {
        AkLogger.debug(TAG + ": destory() called, slotId=" + mTagId + ", isAdReady=" + isAdReady.get() + ", isFromBidding=" + isFromBidding);
        // Drops the ad, its data and load listener and resets the flags, so isAdReady() returns
        // false afterwards. isFromBidding is not touched here.
        mRewardedAd = null;
        mRewardData = null;
        mRewardAdListener = null;
        isAdReady.set(false);
        hasGrantedReward = false;
        isPlayComplete = false;
        mExtraMap = null;
    }

    @Override
    public Map<String, Object> getNetworkInfoMap() {
        // Stays null until RewardBiddingEventListener.onReward creates it to hold the reward info,
        // and destory() sets it back to null.
        return mExtraMap;
    }

    @Override
    public String getNetworkName() {
        String name = AdAkInitManager.getInstance().getNetworkName();
        AkLogger.debug(TAG + ": getNetworkName() => " + name);
        return name;
    }

    @Override
    public String getNetworkPlacementId() {
        AkLogger.debug(TAG + ": getNetworkPlacementId() => " + mTagId);
        return mTagId;
    }

    @Override
    public String getNetworkSDKVersion() {
        try {
            String version = AkSDK.getVersion();
            AkLogger.debug(TAG + ": getNetworkSDKVersion() => " + version);
            return version;
        } catch (Exception e) {
            AkLogger.error(TAG + ": getNetworkSDKVersion() failed, error=" + e.getMessage());
        }
        // Fallback version string, returned only when the SDK version lookup throws.
        return "1.0.0";
    }

    @Override
    public boolean isAdReady() {
        // Both parts are required, so ad data whose cache step has not succeeded, or a set flag
        // without data, both count as not ready.
        boolean ready = isAdReady.get() && mRewardData != null;
        AkLogger.debug(TAG + ": isAdReady() called, slotId=" + mTagId
                + ", result=" + ready
                + ", isAdReady=" + isAdReady.get()
                + ", mRewardData=" + (mRewardData != null)
                + ", isFromBidding=" + isFromBidding);
        return ready;
    }


    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        AkLogger.debug(TAG + ": loadCustomNetworkAd() called, slotId=" + mTagId
                + ", isAdReady=" + isAdReady.get()
                + ", isFromBidding=" + isFromBidding
                + ", mRewardData=" + (mRewardData != null));

        // 如果是 bidding 流程，直接回调成功，使用已缓存的广告
        if (isAdReady.get() && mRewardData != null && isFromBidding) {
            // Bidding already loaded and cached this ad, so the load request is answered from
            // memory with no second load. An ad that show() already used has its flag cleared,
            // fails this check and falls through to a fresh load.
            AkLogger.debug(TAG + ": Using cached bidding ad, slotId=" + mTagId);
            if (mLoadListener != null) {
                mLoadListener.onAdCacheLoaded();
            }
            return;
        }

        // 提取 slotId
        mTagId = ATInitMediation.getStringFromMap(serverExtra, "slot_id");
        // A missing or empty "slot_id" fails the load at once with an empty error code, before any
        // SDK init.
        if (TextUtils.isEmpty(mTagId)) {
            AkLogger.error(TAG + ": loadCustomNetworkAd failed, slotId is empty");
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "placementId is empty.");
            }
            return;
        }

        AkLogger.debug(TAG + ": loadCustomNetworkAd start loading, slotId=" + mTagId);

        // 初始化并加载广告
        Context appContext = context.getApplicationContext();
        // Loading starts only after initialisation succeeds, and an init failure is passed on as a
        // load error with an empty code.
        AdAkInitManager.getInstance().initSDK(appContext, serverExtra, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                AkLogger.debug(TAG + ": loadCustomNetworkAd SDK init success, slotId=" + mTagId);
                startLoadAd(appContext, serverExtra, localExtra);
            }

            @Override
            public void onFail(String error) {
                AkLogger.error(TAG + ": loadCustomNetworkAd SDK init failed, slotId=" + mTagId + ", error=" + error);
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("", error);
                }
            }
        });
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean consent, boolean isEUTraffic) {
        return AdAkInitManager.getInstance().setUserDataConsent(context, consent, isEUTraffic);
    }

    @Override
    public void show(Activity activity) {
        AkLogger.debug(TAG + ": show() called, slotId=" + mTagId
                + ", isAdReady=" + isAdReady.get()
                + ", mRewardData=" + (mRewardData != null)
                + ", isFromBidding=" + isFromBidding
                + ", activity=" + (activity != null ? activity.getClass().getSimpleName() : "null"));

        // Checked before readiness, so an invalid activity reports "Activity is invalid" even when
        // no ad is loaded.
        if (!isActivityUsable(activity)) {
            AkLogger.error(TAG + ": show() failed, activity is invalid, slotId=" + mTagId);
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayFailed("", "Activity is invalid");
            }
            return;
        }

        if (!isAdReady.get() || mRewardData == null) {
            AkLogger.error(TAG + ": show() failed, ad not ready, slotId=" + mTagId
                    + ", isAdReady=" + isAdReady.get()
                    + ", mRewardData=" + (mRewardData != null));
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayFailed("", "Ad not ready");
            }
            return;
        }

        AkLogger.debug(TAG + ": show() start showing ad, slotId=" + mTagId);
        // Cleared before showing so the same ad cannot be shown twice. A second show() fails with
        // "Ad not ready", and a later loadCustomNetworkAd no longer takes the cached bidding
        // branch.
        isAdReady.set(false);
        // Reset for each show so a reward from an earlier impression does not carry over.
        // isPlayComplete is reset separately in the bidding listener's onAdShow.
        hasGrantedReward = false;
        mRewardData.onAdShow(activity);
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        // The slot is read here as well because in the bidding route this runs before
        // loadCustomNetworkAd, and the event listeners log mTagId.
        mTagId = ATInitMediation.getStringFromMap(serverExtra, "slot_id");
        AkLogger.debug(TAG + ": startBiddingRequest() called, slotId=" + mTagId);

        if (TextUtils.isEmpty(mTagId)) {
            AkLogger.error(TAG + ": startBiddingRequest failed, slotId is empty");
            if (biddingListener != null) {
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("placementId is empty"), null);
            }
            return false;
        }
        // Returns true as soon as initialisation has been requested. The bid outcome, success or
        // failure, arrives later through biddingListener.
        AdAkInitManager.getInstance().initSDK(context.getApplicationContext(), serverExtra, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                AkLogger.debug(TAG + ": startBiddingRequest SDK init success, slotId=" + mTagId);
                final RewardAd rewardedAd = AkSDK.getRewardAd(mTagId);
                AkLogger.debug(TAG + ": startBiddingRequest loading ad, slotId=" + mTagId);
                rewardedAd.setAdLoadCallback(new RewardAdListener() {
                    @Override
                    public void onRequestSuccess(@NonNull Object adObject) {
                        // A successful request does not answer the bid yet. The ad is stored here,
                        // and the price is reported only when RewardBiddingEventListener sees the
                        // cache succeed.
                        RewardData rewardData = (RewardData) adObject;
                        // The eCPM is bid as it is, in USD, and each successful request gets a
                        // fresh random UUID as its bidding request id.
                        double price = rewardData.getEcpm();
                        ATAdConst.CURRENCY currency = ATAdConst.CURRENCY.USD;
                        String biddingRequestId = UUID.randomUUID().toString();
                        AkLogger.debug(TAG + ": startBiddingRequest onRequestSuccess, slotId=" + mTagId + ", price=" + price + ", currency=" + currency);
                        AkRewardBiddingNotice mBiddingNotice = new AkRewardBiddingNotice(rewardData, currency);
                        // Stored on the adapter so loadCustomNetworkAd and show() can use this ad
                        // after the bid. The ready flag stays false until caching succeeds.
                        mRewardedAd = rewardedAd;
                        mRewardData = rewardData;
                        // 标记本次广告来自 Bidding 流程
                        isFromBidding = true;
                        rewardData.setEventListener(new RewardBiddingEventListener(AdAkRewardVideoAdapter.this, biddingListener, price, biddingRequestId, mBiddingNotice, currency));
                    }

                    @Override
                    public void onRequestFailed(int errCode, @NonNull String errMsg) {
                        AkLogger.error(TAG + ": startBiddingRequest onRequestFailed, slotId=" + mTagId + ", errCode=" + errCode + ", errMsg=" + errMsg);
                        if (biddingListener != null) {
                            // A failed request ends the bid as failed with no cache object, and
                            // errCode is only logged.
                            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(errMsg), null);
                        }
                    }
                });
                // Called after the callback is set, so the request's result has a listener to go
                // to.
                rewardedAd.loadAd();
            }

            @Override
            public void onFail(String error) {
                AkLogger.error(TAG + ": startBiddingRequest SDK init failed, slotId=" + mTagId + ", error=" + error);
                if (biddingListener != null) {
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(error), null);
                }
            }
        });
        return true;
    }

    private void startLoadAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        // The load runs on the main thread, and startLoadAd returns before it starts.
        postOnMainThread(() -> {
            try {
                // Clears any earlier ad and flags first, so a failed load leaves nothing that
                // isAdReady() or show() could use.
                isAdReady.set(false);
                mRewardData = null;
                hasGrantedReward = false;
                isPlayComplete = false;

                AkLogger.debug(TAG + ": startLoadAd() called, slotId=" + mTagId);
                mRewardedAd = AkSDK.getRewardAd(mTagId);
                // Inside the lambda, this is the adapter, which the listener updates and whose
                // mLoadListener it notifies on failure.
                mRewardAdListener = new RewardLoadListener(this);
                mRewardedAd.setAdLoadCallback(mRewardAdListener);
                mRewardedAd.loadAd();
            } catch (Throwable throwable) {
                AkLogger.error(TAG + ": startLoadAd exception, slotId=" + mTagId + ", error=" + throwable.getMessage());
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("", throwable.getMessage());
                }
            }
        });
    }
}
