/*
 * Banner adapter that loads AkSDK banners for the mediation framework. loadCustomNetworkAd checks
 * slot_id and the Activity and initializes the SDK through AdAkInitManager; on success,
 * startLoadAd requests ads on the main thread and renders the first BannerData into the Activity.
 * Only onRenderSuccess stores the view and reports data and cache loaded, which isAdReady and
 * getBannerView then expose. Load failures at each stage go to mLoadListener, while click, show
 * and close go to mImpressionEventListener. The callbacks share state through instance fields that
 * destory clears; bidding is answered with a failure at once.
 */
package com.miravel.toponadapter.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.MediationInitCallback;
import com.miravel.ak.AkSDK;
import com.miravel.ak.ad.ad.BannerAd;
import com.miravel.ak.ad.listener.BannerAdListener;
import com.miravel.ak.ad.listener.BannerEventListener;
import com.miravel.ak.ad.response.BannerData;
import com.miravel.ak.constants.AkErrorCode;
import com.miravel.ak.info.BannerAdSize;
import com.miravel.ak.log.AkLogger;
import com.miravel.ak.utils.ContextUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdAkBannerAdapter extends CustomBannerAdapter {

    private static final String TAG = "AdAkBannerAdapter";

    /**
     * Empty until a load reads slot_id, so logs and getNetworkPlacementId return an empty string
     * before the first load.
     */
    private String mPlacementId = "";
    private BannerAd mBannerAd;
    private BannerData mBannerData;
    private Context mContext;
    private View mBannerView;
    private BannerAdListener mBannerAdListener;
    /**
     * Set true only in onRenderSuccess. It is cleared at the start of each load, on request or
     * render failure, on a render exception, on close and in destory.
     */
    private final AtomicBoolean isAdReady = new AtomicBoolean(false);
    /**
     * Held weakly so a pending load does not keep the Activity alive; resolveActivity falls back
     * to mContext when this is unusable.
     */
    private WeakReference<Activity> mActivityRef;

    /**
     * Takes a Number directly and otherwise parses its string form. Example: 320.7 as a Double
     * truncates to 320 and "50" parses to 50. A missing key becomes "null", fails to parse and
     * returns the default, as does a null map.
     */
    private int extractSize(Map<String, Object> map, String key, int defaultValue) {
        if (map == null) return defaultValue;
        Object value = map.get(key);
        if (value instanceof Number) return ((Number) value).intValue();
        try {
            return Integer.parseInt(String.valueOf(value));
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Returns true only for a non-null Activity that is neither finishing nor destroyed; the entry
     * check and the posted load both use it.
     */
    private boolean isActivityUsable(Activity activity) {
        if (activity == null) return false;
        if (activity.isFinishing()) return false;
        return !activity.isDestroyed();
    }

    private void notifyLoadError(String code, String message) {
        if (mLoadListener != null) {
            mLoadListener.onAdLoadError(code, message);
        }
    }

    /**
     * The result may still be null or unusable, so callers must check it again with
     * isActivityUsable.
     */
    private Activity resolveActivity() {
        Activity activity = mActivityRef != null ? mActivityRef.get() : null;
        if (isActivityUsable(activity)) return activity;
        if (mContext != null) {
            return ContextUtils.getActivity(mContext);
        }
        return null;
    }

    private void startLoadAd(Map<String, Object> serverExtra, Map<String, Object> localExtra) {

        // The whole load runs as one main-thread task, and the Throwable catch reports any setup
        // exception, for example from getBanner, as a load error.
        postOnMainThread(() -> {
            try {
                // Cleared first so a banner from an earlier load cannot count as ready while this
                // one is pending.
                isAdReady.set(false);
                mBannerData = null;
                mBannerView = null;

                // Resolved again because the Activity can finish while SDK initialization is under
                // way.
                Activity activity = resolveActivity();
                if (!isActivityUsable(activity)) {
                    AkLogger.debug(TAG + ": Unable to obtain valid activity when loading banner.");
                    notifyLoadError(String.valueOf(AkErrorCode.BANNER_CONTEXT_ERROR.getErrorCode()),
                            AkErrorCode.BANNER_CONTEXT_ERROR.getErrorMsg());
                    return;
                }
                AkLogger.debug(TAG + ": Starting to load banner ad: " + mPlacementId);

                // Falls back to 320x50 when localExtra lacks a key or holds an unparsable value.
                int width = extractSize(localExtra, "width", 320);
                int height = extractSize(localExtra, "height", 50);
                AkLogger.debug(TAG + ": Banner size: " + width + "x" + height);

                mBannerAd = AkSDK.getBanner(mPlacementId);

                mBannerAd.setAdSize(new BannerAdSize(width, height));

                mBannerAdListener = new BannerAdListener() {
                    @Override
                    public void onRequestFailed(int errorCode, @NonNull String errorMsg) {
                        AkLogger.debug(TAG + ": Banner ad request failed [" + errorCode + "]: " + errorMsg);
                        isAdReady.set(false);
                        notifyLoadError(String.valueOf(errorCode), errorMsg);
                    }

                    @Override
                    public void onRequestSuccess(@NonNull List<BannerData> bannerData) {
                        AkLogger.debug(TAG + ": Banner ad request success, got " + bannerData.size() + " ads");
                        // An empty list is reported as a load error with an empty code string.
                        if (bannerData.isEmpty()) {
                            AkLogger.debug(TAG + ": No ads returned");
                            if (mLoadListener != null) {
                                mLoadListener.onAdLoadError("", "No ads returned");
                            }
                            return;
                        }
                        // Only the first ad is kept; the rest of the list is ignored.
                        BannerData adData = bannerData.get(0);
                        mBannerData = adData;
                        // Attached before render is called, so outcomes reported during rendering
                        // reach this listener.
                        adData.setEventListener(new BannerEventListener() {
                            @Override
                            public void onRenderSuccess(View renderedView) {
                                AkLogger.debug(TAG + ": Banner ad rendered successfully: " + mPlacementId);
                                mBannerView = renderedView;
                                isAdReady.set(true);
                                if (mLoadListener != null) {
                                    // Data and cache loaded are reported together only after
                                    // rendering, so the mediation layer never sees success without
                                    // a view.
                                    mLoadListener.onAdDataLoaded();
                                    mLoadListener.onAdCacheLoaded();
                                }
                            }

                            @Override
                            public void onRenderFailed(int errorCode, String errorMsg) {
                                AkLogger.debug(TAG + ": Banner ad render failed [" + errorCode + "]: " + errorMsg);
                                isAdReady.set(false);
                                if (mLoadListener != null) {
                                    mLoadListener.onAdLoadError(String.valueOf(errorCode), errorMsg);
                                }
                            }

                            @Override
                            public void onAdClick(View clickedView) {
                                AkLogger.debug(TAG + ": Banner ad clicked: " + mPlacementId);
                                if (mImpressionEventListener != null) {
                                    mImpressionEventListener.onBannerAdClicked();
                                }
                            }

                            @Override
                            public void onAdClose(View closeView) {
                                AkLogger.debug(TAG + ": Banner ad closed: " + mPlacementId);
                                // Closing makes isAdReady report false, even though the view
                                // reference is kept.
                                isAdReady.set(false);
                                if (mImpressionEventListener != null) {
                                    mImpressionEventListener.onBannerAdClose();
                                }
                            }

                            @Override
                            public void onAdShow(View showView) {
                                AkLogger.debug(TAG + ": Banner ad displayed: " + mPlacementId);
                                if (mImpressionEventListener != null) {
                                    mImpressionEventListener.onBannerAdShow();
                                }
                            }
                        });

                        // A separate main-thread task that reads mBannerData when it runs, not the
                        // local adData. It renders into the Activity resolved at load start, and
                        // any exception is reported as BANNER_RENDER_ERROR.
                        postOnMainThread(() -> {
                            try {
                                mBannerData.render(activity);
                            } catch (Exception e) {
                                AkLogger.error(TAG + ": Banner render exception: " + e.getMessage());
                                isAdReady.set(false);
                                notifyLoadError(String.valueOf(AkErrorCode.BANNER_RENDER_ERROR.getErrorCode()), e.getMessage());
                            }
                        });
                    }
                };

                // The callback is registered before loadAd so every load result has a receiver.
                mBannerAd.setAdLoadCallback(mBannerAdListener);

                mBannerAd.loadAd();

            } catch (Throwable e) {
                AkLogger.error(TAG + ": Exception when loading ad: " + e.getMessage());
                notifyLoadError("", e.getMessage());
            }
        });
    }

    /**
     * Destroys the SDK banner and drops the data, view, context and listener references;
     * mActivityRef and mPlacementId are left as they are.
     */
    @Override
    public void destory() {
        AkLogger.debug(TAG + ": Destroying adapter for placement: " + mPlacementId);

        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }

        if (mBannerData != null) {
            mBannerData = null;
        }

        mBannerView = null;
        mContext = null;
        mBannerAdListener = null;
        isAdReady.set(false);
    }

    @Override
    public View getBannerView() {
        return mBannerView;
    }

    @Override
    public String getNetworkName() {
        return AdAkInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkPlacementId() {
        return mPlacementId;
    }

    /**
     * Any exception from the version lookup falls back to a fixed string, so a value is always
     * returned.
     */
    @Override
    public String getNetworkSDKVersion() {
        try {
            return AkSDK.getVersion();
        } catch (Exception e) {
            AkLogger.error(TAG + ": Failed to get SDK version: " + e.getMessage());
            return "1.0.0";
        }
    }

    /**
     * All three conditions must hold, so a banner whose data or view has been cleared reports
     * false even while the flag is true.
     */
    @Override
    public boolean isAdReady() {
        boolean ready = isAdReady.get()
                && mBannerData != null
                && mBannerView != null;
        AkLogger.debug(TAG + ": isAdReady = " + ready
                + " (isAdReady: " + isAdReady.get()
                + ", mBannerData: " + (mBannerData != null)
                + ", mBannerView: " + (mBannerView != null) + ")");
        return ready;
    }

    /**
     * Stops with a load error when slot_id is empty or the context does not lead to a usable
     * Activity. Otherwise it keeps the Activity weakly and the application context strongly, and
     * loads only after SDK initialization succeeds.
     */
    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        mPlacementId = ATInitMediation.getStringFromMap(serverExtra, "slot_id");

        if (TextUtils.isEmpty(mPlacementId)) {
            AkLogger.debug(TAG + ": PlacementId is empty");
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "placementId is empty.");
            }
            return;
        }

        Activity activity = ContextUtils.getActivity(context);
        if (!isActivityUsable(activity)) {
            AkLogger.debug(TAG + ": loadCustomNetworkAd requires a valid Activity context.");
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(String.valueOf(AkErrorCode.BANNER_CONTEXT_ERROR.getErrorCode()), AkErrorCode.BANNER_CONTEXT_ERROR.getErrorMsg());
            }
            return;
        }

        mActivityRef = new WeakReference<>(activity);
        // The application context outlives the Activity, so holding it during the asynchronous
        // init does not pin the Activity.
        mContext = activity.getApplicationContext();
        AkLogger.debug(TAG + ": Loading banner ad for placement: " + mPlacementId);

        // 初始化SDK
        AdAkInitManager.getInstance().initSDK(mContext, serverExtra, new MediationInitCallback() {
            @Override
            public void onFail(String errorMsg) {
                AkLogger.debug(TAG + ": SDK initialization failed: " + errorMsg);
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("", errorMsg);
                }
            }

            @Override
            public void onSuccess() {
                AkLogger.debug(TAG + ": SDK initialized successfully");
                startLoadAd(serverExtra, localExtra);
            }
        });
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean isEUTraffic, boolean isHasConsent) {
        return AdAkInitManager.getInstance().setUserDataConsent(context, isEUTraffic, isHasConsent);
    }

    /**
     * Reports a failure with a null cache through onC2SBiddingResultWithCache right away and
     * returns false; this adapter gets ads only through loadCustomNetworkAd.
     */
    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        AkLogger.debug(TAG + ": startBiddingRequest not supported for banner ads");
        if (biddingListener != null) {
            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("Bidding not supported"), null);
        }
        return false;
    }
}
