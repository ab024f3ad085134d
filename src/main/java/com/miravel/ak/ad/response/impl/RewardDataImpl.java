/*
 * Wraps one bid response as a rewarded video ad. It works like the interstitial wrapper, but the
 * event relay also forwards onReward and the launch bundle carries a different type.
 * setEventListener submits a preload of the first seat bid, and success sets the ready flag.
 * onAdShow takes that flag once, files RewardParams in the landing cache behind a weakly
 * referenced key under a fresh id, and starts the landing page. Closing the ad releases the
 * strongly held key.
 */
package com.miravel.ak.ad.response.impl;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.miravel.ak.ad.listener.AkVideoListener;
import com.miravel.ak.ad.listener.RewardEventListener;
import com.miravel.ak.ad.response.RewardData;
import com.miravel.ak.info.AkVideoOption;
import com.miravel.ak.landingpage.LandingBundle;
import com.miravel.ak.landingpage.LandingPage;
import com.miravel.ak.log.AkLogger;

import app.mivaria.BidParser;
import app.mivaria.DeviceIds;

import cache.LandingCache;

import admodel.BidResponse;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import executor.TaskExecutor;

import ad.reward.preload.PreloadTask;
import ad.reward.preload.RewardPreloader;

import params.RewardParams;

public class RewardDataImpl implements RewardData {

    /**
     * Static and shared by all instances, so only the key of the latest rewarded show is held
     * strongly; another show overwrites it.
     */
    private static Object mKeyObject;

    private BidResponse mBidResponse;
    private AkVideoOption mAkVideoOption;
    private AkVideoListener mAkVideoListener;
    private RewardEventListener mRewardEventListener;

    /**
     * Becomes true only in the preload success callback and is cleared by a show, giving one show
     * per successful preload.
     */
    private final AtomicBoolean isReady = new AtomicBoolean(false);
    private int mOrientation;

    /**
     * Only onSuccess changes state; onFailure reports the code and message and leaves the ad not
     * ready.
     */
    private final RewardPreloader.PreloadListener loaderListener = new RewardPreloader.PreloadListener() {
        @Override
        public void onSuccess() {
            isReady.set(true);
            if (mRewardEventListener != null) {
                mRewardEventListener.onAdCachedSuccess();
            }
        }

        @Override
        public void onFailure(int code, String message) {
            if (mRewardEventListener != null) {
                mRewardEventListener.onAdCachedFailed(code, message);
            }
        }
    };

    /**
     * Indirection lets the caller set or replace the video listener after the show has started,
     * since the field is read on each event.
     */
    private final AkVideoListener akVideoListener = new AkVideoListener() {
        @Override
        public void onVideoCompleted(int duration) {
            if (mAkVideoListener != null) {
                mAkVideoListener.onVideoCompleted(duration);
            }
        }

        @Override
        public void onVideoContinue(int duration) {
            if (mAkVideoListener != null) {
                mAkVideoListener.onVideoContinue(duration);
            }
        }

        @Override
        public void onVideoError(int code, String message) {
            if (mAkVideoListener != null) {
                mAkVideoListener.onVideoError(code, message);
            }
        }

        @Override
        public void onVideoLoad() {
            if (mAkVideoListener != null) {
                mAkVideoListener.onVideoLoad();
            }
        }

        @Override
        public void onVideoPaused(int duration) {
            if (mAkVideoListener != null) {
                mAkVideoListener.onVideoPaused(duration);
            }
        }

        @Override
        public void onVideoStart(int duration) {
            if (mAkVideoListener != null) {
                mAkVideoListener.onVideoStart(duration);
            }
        }
    };

    /**
     * Handed to the landing page in the params; it relays the reward signal and releases the key
     * on close.
     */
    private final RewardEventListener rewardEventListener = new RewardEventListener() {
        @Override
        public void onAdCachedSuccess() {
            if (mRewardEventListener != null) {
                mRewardEventListener.onAdCachedSuccess();
            }
        }

        @Override
        public void onAdCachedFailed(int code, @NonNull String message) {
            if (mRewardEventListener != null) {
                mRewardEventListener.onAdCachedFailed(code, message);
            }
        }

        @Override
        public void onAdShow(View rewardView) {
            if (mRewardEventListener != null) {
                mRewardEventListener.onAdShow(rewardView);
            }
        }

        @Override
        public void onAdClick(View rewardView) {
            if (mRewardEventListener != null) {
                mRewardEventListener.onAdClick(rewardView);
            }
        }

        @Override
        public void onAdClose(View rewardView) {
            // Drops the strong key before forwarding the close, letting the cached params become
            // unreachable; a next ad shown from the listener keeps its own key.
            RewardDataImpl.this.onAdClose();
            if (mRewardEventListener != null) {
                mRewardEventListener.onAdClose(rewardView);
            }
        }

        @Override
        public void onReward() {
            if (mRewardEventListener != null) {
                mRewardEventListener.onReward();
            }
        }
    };

    /**
     * Orientation is passed on to both the params and the bundle at show time.
     */
    public RewardDataImpl(BidResponse bidResponse, int orientation) {
        mBidResponse = bidResponse;
        mOrientation = orientation;
    }

    @Override
    public int getActionType() {
        BidParser.getFirstSeatBid(mBidResponse);
        return 2;
    }

    @Override
    public String getAkSourceName() {
        return "";
    }

    @Override
    public String getCurrencyUnit() {
        return BidParser.getCurrency(mBidResponse);
    }

    @Override
    public double getEcpm() {
        // Price of the first seat bid, matching the currency from getCurrencyUnit.
        return BidParser.getPrice(BidParser.getFirstSeatBid(mBidResponse));
    }

    @Override
    public String getLogo() {
        return "";
    }

    @Override
    public int getShowType() {
        BidParser.getFirstSeatBid(mBidResponse);
        return 13;
    }

    @Override
    public boolean isReady() {
        return isReady.get();
    }

    @Override
    public void onAdClose() {
        // Only the static reference is cleared; LandingCache entries stay until something else
        // removes them or the key is collected.
        mKeyObject = null;
    }

    @Override
    public void onAdShow(@NonNull Activity activity) {
        // The atomic swap means a call made before the preload succeeds, or a repeated call, does
        // nothing at all and no error is reported.
        if (isReady.compareAndSet(true, false)) {
            Intent intent = new Intent(activity, LandingPage.class);
            // A distinct id per show keeps cache entries of separate shows apart; the bundle
            // carries it as its key.
            String uuid = DeviceIds.newId();
            RewardParams params = new RewardParams();
            params.orientation = mOrientation;
            params.bidResponse = mBidResponse;
            params.videoListener = akVideoListener;
            params.eventListener = rewardEventListener;

            // The cache only holds the key weakly; keep it strongly until the ad closes.
            Object key = new Object();
            LandingCache.keyRefs.put(uuid, new WeakReference<Object>(key));
            // Filing params under the key object means they are found from the id only while the
            // weak key is still alive.
            LandingCache.paramsByKey.put(key, params);
            mKeyObject = key;

            LandingBundle landingBundle = new LandingBundle();
            landingBundle.key = uuid;
            landingBundle.orientation = mOrientation;
            landingBundle.type = 2;
            landingBundle.windowFlags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
            intent.putExtra("IntentBundle", landingBundle);
            // NEW_TASK starts the landing page as a new task, and NO_ANIMATION removes the
            // transition.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            activity.startActivity(intent);
        }
    }

    @Override
    public void setEventListener(@NonNull RewardEventListener eventListener) {
        // Assigned before the preload is submitted so the cached callbacks have a listener to
        // reach.
        mRewardEventListener = eventListener;
        RewardPreloader rewardPreloader = new RewardPreloader(BidParser.getFirstSeatBid(mBidResponse), loaderListener);
        AkLogger.debug("reward video is saving");
        // A fresh preloader is submitted on every call, so setting the listener twice preloads
        // twice.
        TaskExecutor.execute(new PreloadTask(rewardPreloader, "rwd_vd_clean", 99));
    }

    @Override
    public void setVideoListener(@NonNull AkVideoListener videoListener) {
        mAkVideoListener = videoListener;
    }

    @Override
    public void setVideoOption(@NonNull AkVideoOption videoOption) {
        // Autoplay is forced on whatever the passed option said.
        mAkVideoOption = videoOption.build().setAutoPlay(true).build();
    }
}
