/*
 * Loads banner ads through the shared base class and, when a refresh interval is set, reloads them
 * on a main-thread timer. loadAd turns refresh on and starts a request. A successful response
 * becomes banner data that reuses the previous banner's container view; it is posted to the
 * listener and then the timer is armed, and the timer's runnable calls loadAd again. A failed
 * request, a close by the user, or destroy turns refresh off. mRefreshLock guards the refresh
 * flag, interval, handler, runnable and current banner data, which are touched both from request
 * callbacks and from posted tasks.
 */
package com.miravel.ak.ad.ad.impl;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.Nullable;

import com.miravel.ak.ad.ad.BannerAd;
import com.miravel.ak.ad.base.AbstractAd;
import com.miravel.ak.ad.base.callback.IAdFailed;
import com.miravel.ak.ad.listener.BannerAdListener;
import com.miravel.ak.ad.response.impl.BannerDataImpl;
import com.miravel.ak.info.AdSize;
import com.miravel.ak.info.BannerAdSize;
import com.miravel.ak.log.AkLogger;

import ads.banner.BannerAdContainer;

import admodel.BidResponse;

import core.AppContext;

import java.util.ArrayList;
import java.util.List;

import net.rentarex.RequestDefinition;

public class BannerAdImpl extends AbstractAd implements BannerAd {
    private static final String TAG = "BannerAdImpl";

    private BannerAdListener mBannerAdListener;
    private BannerAdSize mAdSize;

    private BannerDataImpl mCurrentBannerData;

    private Handler mRefreshHandler;
    private Runnable mRefreshRunnable;
    /**
     * Refresh period in seconds. It is 30 by default and 0 disables the timer; setRefresh moves
     * any other out-of-range value to 30.
     */
    private int mRefreshInterval = 30;

    /**
     * True while the refresh cycle should continue. loadAd sets it when the interval is positive
     * and stopRefresh clears it, so a timer that fires after a stop does nothing.
     */
    private volatile boolean mIsRefreshEnabled = false;

    private final Object mRefreshLock = new Object();

    public BannerAdImpl(String adUnitId, int adType) {
        super(adUnitId, adType, 4);
    }

    /**
     * Try to obtain a reusable BannerAdContainer from the previous BannerData.
     *
     * @return existing container to reuse, or null if none available
     */
    @Nullable
    private BannerAdContainer obtainReusableBannerView() {
        synchronized (mRefreshLock) {
            BannerDataImpl previousData = mCurrentBannerData;
            if (previousData != null) {
                View previousAdView = previousData.getAdView();
                // Only a BannerAdContainer is handed back; any other view type, or no previous
                // data, yields null for the new BannerDataImpl's container argument.
                if (previousAdView instanceof BannerAdContainer) {
                    AkLogger.debug("BannerAdImpl Reusing existing BannerAdView for seamless refresh");
                    return (BannerAdContainer) previousAdView;
                }
            }
        }
        return null;
    }

    private void startRefreshTimer() {
        synchronized (mRefreshLock) {
            // Skipping here when the interval is 0 or refresh was stopped means a successful load
            // after setRefresh(0) or after a failure never schedules another load.
            if (mRefreshInterval <= 0 || !mIsRefreshEnabled) {
                AkLogger.debug("BannerAdImpl startRefreshTimer: skipped (interval=" + mRefreshInterval + ", enabled=" + mIsRefreshEnabled + ")");
                return;
            }

            if (mRefreshHandler == null) {
                mRefreshHandler = new Handler(Looper.getMainLooper());
            }

            // The runnable is created once and reused so that removeCallbacks below and in
            // stopRefresh can find the pending post.
            if (mRefreshRunnable == null) {
                mRefreshRunnable = new Runnable() {
                    @Override
                    public void run() {
                        synchronized (mRefreshLock) {
                            // The flag is checked again under the lock because stopRefresh may
                            // have run after the post was queued. The nested lock taken by loadAd
                            // is allowed because Java monitors are reentrant.
                            if (mIsRefreshEnabled) {
                                AkLogger.debug("BannerAdImpl Auto refresh triggered, loading new ad");
                                loadAd();
                            } else {
                                AkLogger.debug("BannerAdImpl Refresh cancelled during timer execution");
                            }
                        }
                    }
                };
            }

            // Removing first keeps at most one pending refresh, so successive successful loads do
            // not stack timers.
            mRefreshHandler.removeCallbacks(mRefreshRunnable);
            // For example, an interval of 30 gives a delay of 30000 ms.
            mRefreshHandler.postDelayed(mRefreshRunnable, mRefreshInterval * 1000L);
            AkLogger.debug("BannerAdImpl Refresh timer started, next refresh in " + mRefreshInterval + "s");
        }
    }

    private void stopRefresh() {
        synchronized (mRefreshLock) {
            mIsRefreshEnabled = false;
            if (mRefreshHandler != null && mRefreshRunnable != null) {
                mRefreshHandler.removeCallbacks(mRefreshRunnable);
                AkLogger.debug("BannerAdImpl stopRefresh: refresh timer cancelled");
            }

            // The close callback is detached so a later close of the old banner cannot call
            // stopRefresh again. Clearing the field also leaves the next load with no view to
            // reuse.
            if (mCurrentBannerData != null) {
                mCurrentBannerData.setOnCloseCallback(null);
                mCurrentBannerData = null;
            }
        }
    }

    @Override
    public void destroy() {
        try {
            synchronized (mRefreshLock) {
                if (mRefreshHandler != null) {
                    // Passing null drops every pending post on this handler, including a queued
                    // refresh.
                    mRefreshHandler.removeCallbacksAndMessages(null);
                    mRefreshHandler = null;
                }
                mRefreshRunnable = null;
                mBannerAdListener = null;

                if (mCurrentBannerData != null) {
                    mCurrentBannerData.closeAdView(false);
                }
            }

            // Runs after the lock is released and takes it again to clear the refresh flag and
            // release the current banner data.
            stopRefresh();
        } catch (Exception e) {
            AkLogger.error("BannerAdImpl Error destroying banner data: " + e.getMessage(), e);
        }
        AkLogger.debug("BannerAdImpl BannerAdImpl destroyed");
    }

    @Override
    public void setRefresh(int interval) {
        synchronized (mRefreshLock) {
            if (interval == 0) {
                mRefreshInterval = 0;
            } else {
                // Examples: 45 is kept, while 10, 200 or -5 all become 30.
                mRefreshInterval = (interval < 30 || interval > 120) ? 30 : interval;
            }
            AkLogger.debug("BannerAdImpl setRefreshInterval: " + mRefreshInterval + "s");
        }
    }

    @Override
    public void loadAd() {
        synchronized (mRefreshLock) {
            // With an interval of 0 the flag is left unchanged, so a load still happens but
            // startRefreshTimer will not reschedule it.
            if (mRefreshInterval > 0 && !mIsRefreshEnabled) {
                mIsRefreshEnabled = true;
                AkLogger.debug("BannerAdImpl loadAd: refresh enabled");
            }
        }

        load(1);
    }

    @Override
    public void onRequestFailed(RequestDefinition requestDefinition, int errorCode, String failReason) {
        // Base handling runs first. The posted task tells the listener and then stops refresh, so
        // a failure ends the cycle until loadAd is called again.
        super.onRequestFailed(requestDefinition, errorCode, failReason);
        AppContext.post(new Runnable() {
            @Override
            public void run() {
                IAdFailed callback = mBannerAdListener;
                if (callback != null) {
                    callback.onRequestFailed(errorCode, failReason);
                }
                stopRefresh();
            }
        });
    }

    @Override
    public void onRequestSucceed(RequestDefinition requestDefinition, BidResponse response) {
        // An empty response takes the failure path with code 0, which also stops refresh. The
        // early return skips base success handling.
        if (isAdEmpty(response.seatBids, mBannerAdListener)) {
            onRequestFailed(requestDefinition, 0, "adList is empty");
            return;
        }

        final List list = new ArrayList<>();
        // This is read before mCurrentBannerData is replaced, so it returns the previous banner's
        // view. Without a size from setAdSize, the banner uses 320 by 50.
        BannerAdContainer reusableView = obtainReusableBannerView();
        final BannerDataImpl bannerData = new BannerDataImpl(
                mAdSize == null ? new BannerAdSize(320, 50) : mAdSize,
                response,
                reusableView);

        synchronized (mRefreshLock) {
            mCurrentBannerData = bannerData;
        }

        bannerData.setOnCloseCallback(() -> {
            AkLogger.debug("BannerAdImpl Banner closed by user, stopping refresh");
            if (Looper.myLooper() == Looper.getMainLooper()) {
                stopRefresh();
            } else {
                AppContext.post(BannerAdImpl.this::stopRefresh);
            }
        });

        list.add(bannerData);
        // The timer is armed only after the listener has received the new banner, within the same
        // posted task.
        AppContext.post(() -> {
            BannerAdListener callback = mBannerAdListener;
            if (callback != null) {
                callback.onRequestSuccess(list);
            }
            startRefreshTimer();
        });
        super.onRequestSucceed(requestDefinition, response);
    }

    @Override
    public void setAdLoadCallback(BannerAdListener listener) {
        this.mBannerAdListener = listener;
    }

    @Override
    public void setAdSize(BannerAdSize size) {
        this.mAdSize = size;
        // The banner size is converted to a plain AdSize and passed to the other setAdSize
        // overload. A null size throws a NullPointerException here.
        setAdSize(new AdSize(mAdSize.getWidthDp(), mAdSize.getHeightDp()));
    }
}
