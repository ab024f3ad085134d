/*
 * Interstitial adapter that lets the mediation layer get an ad through a normal load or through a
 * client-side bidding request, and then show it. Both paths read slot_id from the server extras,
 * initialize the SDK through the shared AdAkInitManager, obtain an InterstitialAd for the slot and
 * register a load callback. On request success, that callback stores the InterstitialData and
 * attaches an event listener. Bidding marks the stored data with isFromBidding, so a later
 * loadCustomNetworkAd reports the cached ad instead of requesting again. The isAdReady flag and a
 * non-null mInterstitialData gate show, which clears the flag; destory drops both references.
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
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.miravel.ak.AkSDK;
import com.miravel.ak.ad.ad.InterstitialAd;
import com.miravel.ak.ad.listener.InterstitialAdListener;
import com.miravel.ak.ad.response.InterstitialData;
import com.miravel.ak.log.AkLogger;
import com.miravel.toponadapter.notice.AkInterstitialBiddingNotice;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdAkInterstitialAdapter extends CustomInterstitialAdapter {
    static final String TAG = "AdAkInterstitialAdapter";

    private Map<String, Object> mExtraMap;

    /**
     * Slot identifier read from the server extras under "slot_id". It is empty until a load or
     * bidding call sets it, and is reused in logs and as the network placement id.
     */
    String mTagId = "";

    // interstitial
    private InterstitialAd mInterstitialAd;
    /**
     * Response from the latest successful request. Both isAdReady() and show require it to be
     * non-null.
     */
    private InterstitialData mInterstitialData;

    // bidding notice
    AkInterstitialBiddingNotice mBiddingNotice;

    // ad ready state
    final AtomicBoolean isAdReady = new AtomicBoolean(false);
    // to distinguish whether the ad is from bidding or not
    private boolean isFromBidding = false;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        AkLogger.debug(TAG + ": loadCustomNetworkAd() called, slotId=" + mTagId
                + ", isAdReady=" + isAdReady.get() + ", isFromBidding=" + isFromBidding
                + ", mInterstitialData=" + (mInterstitialData != null));

        // When a bid's data is still ready, this reports onAdCacheLoaded and makes no new request,
        // so the ad that was bid is the one kept.
        if (isFromBidding && isAdReady()) {
            AkLogger.debug(TAG + ": Using cached bidding ad, slotId=" + mTagId);
            if (mLoadListener != null) {
                mLoadListener.onAdCacheLoaded();
            }
            return;
        }

        // Read before any init, so an empty id fails at once without touching the SDK.
        mTagId = ATInitMediation.getStringFromMap(serverExtra, "slot_id");
        if (!TextUtils.isEmpty(mTagId)) {
            AkLogger.debug(TAG + ": loadCustomNetworkAd start loading, slotId=" + mTagId);

            // Init completes on a pool thread, so startLoadAd runs there. An init failure reaches
            // mLoadListener with an empty error code.
            AdAkInitManager.getInstance().initSDK(context.getApplicationContext(), serverExtra, new MediationInitCallback() {
                @Override
                public void onSuccess() {
                    AkLogger.debug(TAG + ": loadCustomNetworkAd SDK init success, slotId=" + mTagId);
                    startLoadAd();
                }

                @Override
                public void onFail(String s) {
                    AkLogger.error(TAG + ": loadCustomNetworkAd SDK init failed, slotId=" + mTagId + ", error=" + s);
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError("", s);
                    }
                }
            });
        } else {
            AkLogger.error(TAG + ": loadCustomNetworkAd failed, slotId is empty");
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "placementId is empty.");
            }
        }
    }

    private void startLoadAd() {
        AkLogger.debug(TAG + ": startLoadAd() called, slotId=" + mTagId);

        // Reuses an existing ad object, such as one created by a bidding request, but always
        // replaces its load callback.
        if (mInterstitialAd == null) {
            mInterstitialAd = AkSDK.getInterstitialAd(mTagId);
        }
        mInterstitialAd.setAdLoadCallback(new InterstitialLoadCallback(AdAkInterstitialAdapter.this) {
            @Override
            public void onRequestFailed(int code, @NonNull String msg) {
                isAdReady.set(false);
                AkLogger.error(TAG + ": startLoadAd onRequestFailed, slotId=" + mTagId + ", errCode=" + code + ", errMsg=" + msg);
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(String.valueOf(code), msg);
                }
            }

            @Override
            public void onRequestSuccess(@NonNull Object o) {
                // Only stores the data and attaches the listener; isAdReady is not set in this
                // callback.
                InterstitialData interstitialData = (InterstitialData) o;
                mInterstitialData = interstitialData;
                // Marks the data as coming from a normal load, so a later load call will not treat
                // it as a cached bid.
                isFromBidding = false;
                AkLogger.debug(TAG + ": startLoadAd onRequestSuccess, slotId=" + mTagId + ", ecpm=" + interstitialData.getEcpm());
                mInterstitialData.setEventListener(new InterstitialLoadEventListener(this));
            }
        });

        mInterstitialAd.loadAd();
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        // Overwrites any slot id left from an earlier load or bid.
        mTagId = ATInitMediation.getStringFromMap(serverExtra, "slot_id");
        AkLogger.debug(TAG + ": startBiddingRequest() called, slotId=" + mTagId);

        if (TextUtils.isEmpty(mTagId)) {
            AkLogger.error(TAG + ": startBiddingRequest failed, slotId is empty");
            if (biddingListener != null) {
                // With no slot id, the failure is reported with a null cache object and the method
                // returns false.
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("placementId is empty."), null);
            }
            return false;
        }
        AdAkInitManager.getInstance().initSDK(context.getApplicationContext(), serverExtra, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                AkLogger.debug(TAG + ": startBiddingRequest SDK init success, slotId=" + mTagId);

                // Creates a new ad object on every bid, unlike startLoadAd, which reuses one.
                mInterstitialAd = AkSDK.getInterstitialAd(mTagId);
                mInterstitialAd.setAdLoadCallback(new InterstitialBiddingCallback(new InterstitialBiddingCallback.BiddingRequest(AdAkInterstitialAdapter.this, biddingListener)) {
                    @Override
                    public void onRequestFailed(int code, @NonNull String msg) {
                        AkLogger.error(TAG + ": startBiddingRequest onRequestFailed, slotId=" + mTagId + ", errCode=" + code + ", errMsg=" + msg);
                        if (biddingListener != null) {
                            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(msg), null);
                        }
                    }

                    @Override
                    public void onRequestSuccess(@NonNull Object o) {
                        InterstitialData interstitialData = (InterstitialData) o;
                        mInterstitialData = interstitialData;
                        isFromBidding = true;
                        double ecpm = interstitialData.getEcpm();
                        // Any currency unit other than "USD", including null, is mapped to RMB.
                        ATAdConst.CURRENCY currency = "USD".equals(interstitialData.getCurrencyUnit()) ? ATAdConst.CURRENCY.USD : ATAdConst.CURRENCY.RMB;
                        // A fresh random token for each successful bid, passed with the price and
                        // currency to the event listener.
                        String token = UUID.randomUUID().toString();
                        AkLogger.debug(TAG + ": startBiddingRequest onRequestSuccess, slotId=" + mTagId + ", price=" + ecpm + ", currency=" + currency);
                        mBiddingNotice = new AkInterstitialBiddingNotice(interstitialData, currency);
                        mInterstitialData.setEventListener(new InterstitialBiddingEventListener(this, ecpm, token, currency));
                    }
                });
                AkLogger.debug(TAG + ": startBiddingRequest loading ad, slotId=" + mTagId);
                mInterstitialAd.loadAd();
            }

            @Override
            public void onFail(String s) {
                AkLogger.error(TAG + ": startBiddingRequest SDK init failed, slotId=" + mTagId + ", error=" + s);
                if (biddingListener != null) {
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(s), null);
                }
            }
        });
        // Returns true as soon as init is requested; the bidding result arrives later through
        // biddingListener.
        return true;
    }

    @Override
    public boolean isAdReady() {
        // Both checks are needed: after a failed request the flag is false even though older data
        // may remain.
        boolean result = isAdReady.get() && mInterstitialData != null;
        AkLogger.debug(TAG + ": isAdReady() called, slotId=" + mTagId
                + ", result=" + result + ", isAdReady=" + isAdReady.get()
                + ", mInterstitialData=" + (mInterstitialData != null)
                + ", isFromBidding=" + isFromBidding);
        return result;
    }

    @Override
    public Map<String, Object> getNetworkInfoMap() {
        return mExtraMap;
    }

    @Override
    public String getNetworkName() {
        String name = AdAkInitManager.getInstance().getNetworkName();
        AkLogger.debug(TAG + ": getNetworkName() => " + name);
        return name;
    }

    @Override
    public void destory() {
        AkLogger.debug(TAG + ": destory() called, slotId=" + mTagId
                + ", isAdReady=" + isAdReady.get() + ", isFromBidding=" + isFromBidding);

        // A later load starts from a fresh SDK ad object. isFromBidding is left as it is, but the
        // cached path in loadCustomNetworkAd also needs isAdReady, which is now false.
        mInterstitialAd = null;
        mInterstitialData = null;
        isAdReady.set(false);
    }

    @Override
    public String getNetworkPlacementId() {
        AkLogger.debug(TAG + ": getNetworkPlacementId() => " + mTagId);
        return mTagId;
    }

    @Override
    public String getNetworkSDKVersion() {
        // Falls back to "1.0.0" if the SDK version call throws.
        try {
            String version = AkSDK.getVersion();
            AkLogger.debug(TAG + ": getNetworkSDKVersion() => " + version);
            return version;
        } catch (Exception exception) {
            AkLogger.error(TAG + ": getNetworkSDKVersion() failed, error=" + exception.getMessage());
            return "1.0.0";
        }
    }

    /**
     * An activity is usable only if it exists and is neither finishing nor destroyed.
     */
    private boolean isActivityUsable(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (activity.isFinishing()) {
            return false;
        }
        return !activity.isDestroyed();
    }

    @Override
    public void show(Activity activity) {
        AkLogger.debug(TAG + ": show() called, slotId=" + mTagId
                + ", isAdReady=" + isAdReady.get()
                + ", mInterstitialData=" + (mInterstitialData != null)
                + ", isFromBidding=" + isFromBidding
                + ", activity=" + (activity != null ? activity.getClass().getSimpleName() : "null"));

        // On failure, only mDismissType is set, and the method returns without calling the SDK.
        if (!isActivityUsable(activity) || mInterstitialData == null || !isAdReady.get()) {
            mDismissType = 99;
            AkLogger.error(TAG + ": show() failed, ad not ready or activity invalid, slotId=" + mTagId
                    + ", isAdReady=" + isAdReady.get()
                    + ", mInterstitialData=" + (mInterstitialData != null)
                    + ", activityUsable=" + isActivityUsable(activity));
            return;
        }

        AkLogger.debug(TAG + ": show() start showing ad, slotId=" + mTagId);
        // Cleared before showing, so a second show call on the same data fails the check above.
        isAdReady.set(false);
        mInterstitialData.onAdShow(activity);
    }
}
