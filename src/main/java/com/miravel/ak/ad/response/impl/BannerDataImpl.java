package com.miravel.ak.ad.response.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miravel.ak.ad.listener.AkEventListener;
import com.miravel.ak.ad.listener.BannerEventListener;
import com.miravel.ak.ad.response.BannerData;
import com.miravel.ak.info.BannerAdSize;
import com.miravel.ak.log.AkLogger;

import admodel.BidResponse;

import java.util.concurrent.atomic.AtomicBoolean;

import app.mivaria.BidParser;

import org.json.JSONArray;
import org.json.JSONObject;

import ads.banner.BannerAdContainer;
import ads.banner.BannerWebView;

/**
 * Implementation of BannerData interface
 * <p>
 * This class handles the banner ad rendering and lifecycle management. It creates the WebView-based banner view, processes ad content, and cleans up the view
 * when the banner is closed.
 * <p>
 * Refresh behavior: - When an ad fails to render, the close callback is triggered to stop ad refresh
 */
public class BannerDataImpl implements BannerData {
    private static final String TAG = "BannerDataImpl";
    private final BannerAdSize mAdSize;
    private final BidResponse mBidResponse;
    /**
     * A no-op default means the forwarding calls never hit null. Events before setEventListener
     * are dropped, except render failures, which are cached.
     */
    private BannerEventListener mBannerEventListener = new BannerEventListener() {
        @Override
        public void onAdClick(View adView) {
        }

        @Override
        public void onAdShow(View adView) {
        }

        @Override
        public void onAdClose(View adView) {
        }

        @Override
        public void onRenderSuccess(View adView) {
        }

        @Override
        public void onRenderFailed(int errorCode, String errorMsg) {
        }
    };

    // Flag to track if external event listener has been set
    // Used to determine if we're dealing with a pre-event-listener render failure
    private boolean mHasExternalListener = false;

    /**
     * The view container that displays the banner ad content Contains the WebView that renders HTML content from the ad server
     */
    private BannerAdContainer mBannerAdView;

    /**
     * Callback to be executed when the banner is closed
     */
    private Runnable mOnCloseCallback;

    /**
     * Set the event listener and dispatch any pending events that occurred before the listener was set.
     */
    @Override
    public void setEventListener(@NonNull BannerEventListener listener) {
        mBannerEventListener = listener;
        mHasExternalListener = true; // Mark that external listener has been set

        // If a render failure occurred before the listener was set, dispatch it now.
        if (mPendingFailCode != null) {
            // The pending failure is copied and cleared before posting, so it is delivered at most
            // once even if a listener is set again.
            final int code = mPendingFailCode;
            final String msg = mPendingFailMsg;
            mPendingFailCode = null;
            mPendingFailMsg = null;
            runOnMainThread(() -> {
                AkLogger.debug(TAG + " Dispatching cached renderFailed event after listener set");
                listener.onRenderFailed(code, msg);
            });
        }
    }

    /**
     * Constructor - Creates a banner implementation with the provided ad size and bid response
     *
     * @param adSize
     *         The required size for the banner (width and height)
     * @param bidResponse
     *         The bid response containing creative content
     * @param injectedAdView
     *         An optional ad view to render into
     */

    public BannerDataImpl(BannerAdSize adSize, BidResponse bidResponse, @Nullable BannerAdContainer injectedAdView) {
        mAdSize = adSize;
        mBidResponse = bidResponse;
        mInjectedAdView = injectedAdView;
    }

    /**
     * Lets only one close per render run the close callback. renderInternal resets it at the start
     * of each render.
     */
    private final AtomicBoolean mIsClosed = new AtomicBoolean(false);

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    // Add a reference to the injected AdView, if any.
    @Nullable
    private BannerAdContainer mInjectedAdView;

    /**
     * Reports the failure, or caches it, and then closes, which stops refresh through the close
     * callback.
     */
    private void handleRenderFailure(int errorCode, String errorMsg, String triggerReason) {
        notifyRenderFailed(errorCode, errorMsg);
        markClosedAndTriggerCallback(triggerReason);
    }

    /**
     * True if the text parses as either a JSON object or a JSON array. Any parse exception counts
     * as no.
     */
    private boolean isJsonString(String content) {
        try {
            new JSONObject(content);
            return true;
        } catch (Exception e1) {
            try {
                new JSONArray(content);
                return true;
            } catch (Exception e2) {
                return false;
            }
        }
    }

    private boolean isStandaloneImageUrl(String content) {
        String lowerContent = content.toLowerCase();
        return lowerContent.matches("^https?://.*\\.(jpg|jpeg|png|gif|webp|svg|bmp)(\\?.*)?$");
    }

    private boolean isValidHtmlForWebView(String html) {
        if (TextUtils.isEmpty(html)) {
            AkLogger.error(TAG + " HTML content is empty");
            return false;
        }
        
        // Checks run in order: empty, JSON without any '<', bare image URL, then tags. JSON that
        // contains '<' skips the JSON test and is judged by its tags.
        String trimmedHtml = html.trim();
        
        // Check if it's a JSON string (which shouldn't be in HTML content)
        if (!trimmedHtml.contains("<") && isJsonString(trimmedHtml)) {
            AkLogger.error(TAG + " HTML content is actually JSON format, not renderable");
            return false;
        }
        
        // Check if it's a standalone image URL
        if (isStandaloneImageUrl(trimmedHtml)) {
            AkLogger.error(TAG + " HTML content is a standalone image URL, not HTML");
            return false;
        }
        
        // Basic HTML structure check
        String lowerHtml = trimmedHtml.toLowerCase();
        // Substring test: "<a" also accepts "<article" or "<audio", so any such markup passes.
        boolean isValidHtml = lowerHtml.contains("<html") || 
                              lowerHtml.contains("<body") || 
                              lowerHtml.contains("<div") || 
                              lowerHtml.contains("<img") ||
                              lowerHtml.contains("<a") ||
                              lowerHtml.contains("<iframe") ||
                              lowerHtml.contains("<script");
        
        if (!isValidHtml) {
            AkLogger.error(TAG + " Content does not look like HTML");
            return false;
        }
        
        return true;
    }

    private void markClosedAndTriggerCallback(String reason) {
        // Only the first of a container close, render failure, invalid HTML or exception runs the
        // callback. Later triggers only log.
        if (!mIsClosed.compareAndSet(false, true)) {
            AkLogger.debug(TAG + " " + reason + ": already handled, ignoring");
            return;
        }
        if (mOnCloseCallback != null) {
            AkLogger.debug(TAG + " Triggering close callback to stop refresh (" + reason + ")");
            // The field is read when the task runs, so a callback replaced after posting is the
            // one executed.
            runOnMainThread(() -> safeExecuteCallback(mOnCloseCallback));
        } else {
            AkLogger.debug(TAG + " No close callback set (" + reason + ")");
        }
    }

    private void notifyRenderFailed(int errorCode, String errorMsg) {
        // Before setEventListener only the latest failure is kept; a second early failure
        // overwrites the first.
        if (mHasExternalListener) {
            runOnMainThread(() -> mBannerEventListener.onRenderFailed(errorCode, errorMsg));
        } else {
            // External listener not yet set, cache the failure so it can be dispatched when setEventListener is called
            mPendingFailCode = errorCode;
            mPendingFailMsg = errorMsg;
            AkLogger.debug(TAG + " External listener not set, caching renderFailed(" + errorCode + ")");
        }
    }

    /**
     * Actual render implementation.
     *
     * @param activity
     *         The activity context for view creation and lifecycle management
     */
    private void renderInternal(@NonNull Activity activity) {
        try {
            // Reopens the close guard so this render's failure or close can trigger the callback
            // again.
            mIsClosed.set(false);
            // 优先使用外部注入的 AdView，仅在缺省或内部已销毁的情况下创建
            if (mBannerAdView == null) {
                // An injected container is taken only when none is held. After closeAdView clears
                // mBannerAdView, the same injected container is taken again.
                if (mInjectedAdView != null) {
                    mBannerAdView = mInjectedAdView;
                }
            }
            if (mBannerAdView == null) {
                mBannerAdView = new BannerAdContainer(activity);
                // Without an ad size the container fills the parent's width and wraps its content
                // height. Otherwise it uses the pixel size.
                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                if (mAdSize != null) {
                    width = mAdSize.getWidthPx();
                    height = mAdSize.getHeightPx();
                }
                mBannerAdView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            }
            // Set listener - all callbacks will be executed on main thread via runOnMainThread
            mBannerAdView.setEventListener(new BannerEventListener() {
                @Override
                public void onAdClick(View adView) {
                    // Ensure listener callbacks are posted to main thread
                    runOnMainThread(() -> mBannerEventListener.onAdClick(mBannerAdView));
                }

                @Override
                public void onAdClose(View adView) {
                    // Container close event 视为关闭
                    markClosedAndTriggerCallback("adClosed");
                    // On the main thread the close callback runs inline in
                    // markClosedAndTriggerCallback, so it finishes before the listener's
                    // onAdClose.
                    runOnMainThread(() -> mBannerEventListener.onAdClose(mBannerAdView));
                }

                @Override
                public void onAdShow(View adView) {
                    runOnMainThread(() -> mBannerEventListener.onAdShow(mBannerAdView));
                }

                @Override
                public void onRenderSuccess(View adView) {
                    runOnMainThread(() -> {
                        mBannerEventListener.onRenderSuccess(mBannerAdView);
                        // Show the primary WebView and forward the show event to the container's listener
                        BannerAdContainer bannerView = mBannerAdView;
                        // mBannerAdView is read again inside the posted task, because closeAdView
                        // may have cleared it in between.
                        if (bannerView != null) {
                            BannerWebView primaryWebView = bannerView.primaryWebView;
                            if (primaryWebView != null) {
                                if (primaryWebView.destroyed) {
                                    AkLogger.debug("BannerWebView showAd ignored, WebView destroyed");
                                    return;
                                }
                                if (primaryWebView.errorReported) {
                                    AkLogger.debug("BannerWebView showAd ignored, already visible");
                                    return;
                                }
                                primaryWebView.setVisibility(View.VISIBLE);
                                // With errorReported set, later render successes skip this block
                                // until closeAdView clears it. closeAdView forwards onAdClose only
                                // while it is set.
                                primaryWebView.errorReported = true;
                                BannerWebView.EventNotifier notifier = primaryWebView.eventNotifier;
                                if (notifier != null) {
                                    // The notifier must be a BannerAdContainer; otherwise this
                                    // cast throws ClassCastException.
                                    BannerAdContainer notifierContainer = (BannerAdContainer) notifier;
                                    AkLogger.debug("BannerAdContainer Ad Show: Forwarding to external listener.");
                                    AkEventListener listener = notifierContainer.eventListener;
                                    // Forwards only while this WebView is still the container's
                                    // primary, so a WebView that has been swapped out reports no
                                    // show.
                                    if (listener != null && primaryWebView == notifierContainer.primaryWebView) {
                                        listener.onAdShow(notifierContainer);
                                    }
                                }
                            }
                        }
                    });
                }

                @Override
                public void onRenderFailed(int errorCode, String errorMsg) {
                    // Reports first, then closes. If this render was already closed, only the
                    // failure report goes out.
                    notifyRenderFailed(errorCode, errorMsg);
                    // 容器内部加载失败也应触发容器关闭（若尚未因其他原因关闭）
                    markClosedAndTriggerCallback("renderFailed");
                }
            });
            String htmlContent = BidParser.getAdMarkup(mBidResponse);
            
            if (!isValidHtmlForWebView(htmlContent)) {
                // 60002 is used both for invalid markup and for thrown errors; only the message
                // tells them apart.
                handleRenderFailure(60002, "Invalid HTML", "invalidHtml");
                return;
            }
            
            double adPrice = BidParser.getPrice(BidParser.getFirstSeatBid(mBidResponse));
            String currency = BidParser.getCurrency(mBidResponse);
            // With price 1.5 and currency "USD", "${AUCTION_PRICE}" becomes "1.5".
            // String.valueOf(double) always prints a decimal, so 2 becomes "2.0". A null currency
            // makes replace throw, which ends in the catch below.
            String adm = htmlContent
                            .replace("${AUCTION_PRICE}", String.valueOf(adPrice))
                            .replace("${AUCTION_CURRENCY}", currency)
                    ;
            AkLogger.debug(TAG + " loadAdHtml " + adm);
            mBannerAdView.loadAd(adm);
        } catch (Throwable t) {
            // Catching Throwable turns errors from container creation or bid parsing into a render
            // failure plus close.
            handleRenderFailure(60002, "banner webView render error: " + t.getMessage(), "exception");
        }
    }

    /**
     * Get the banner ad view for display
     *
     * @return The AdView containing the banner creative
     */
    @Override
    public View getAdView() {
        // Null before the first render and after closeAdView.
        return mBannerAdView;
    }

    /**
     * Get the type of creative rendering for this banner
     *
     * @return the show type of this banner
     */
    @Override
    public int getShowType() {
        return 10;
    }

    /**
     * Get the ad logo identifier
     *
     * @return Empty string
     */
    @Override
    public String getLogo() {
        return "";
    }

    /**
     * Get the action type for this banner
     *
     * @return the action type of this banner
     */
    @Override
    public int getActionType() {
        return 2;
    }

    /**
     * Get the source name for this ad
     *
     * @return Empty string
     */
    @Override
    public String getAkSourceName() {
        return "";
    }

    /**
     * Get the currency unit from the bid response
     *
     * @return The currency code
     */
    @Override
    public String getCurrencyUnit() {
        return BidParser.getCurrency(mBidResponse);
    }

    /**
     * Get the effective cost per thousand impressions (eCPM)
     *
     * @return The CPM value as a double
     */
    @Override
    public double getEcpm() {
        // The same price that render substitutes for ${AUCTION_PRICE}.
        return BidParser.getPrice(BidParser.getFirstSeatBid(mBidResponse));
    }

    /**
     * Pending render failure data if external listener hasn't been set yet
     */
    private Integer mPendingFailCode = null;
    private String mPendingFailMsg = null;

    /**
     * Run the given task on the main thread, directly if already on it, otherwise by posting it to the main handler
     */
    private void runOnMainThread(Runnable r) {
        // Runs inline on the main thread, so its effects are visible before this returns. From
        // other threads it posts and returns at once.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mMainHandler.post(r);
        }
    }

    /**
     * Internal method to safely execute the close callback
     *
     * @param callback
     *         The callback to execute
     */
    private void safeExecuteCallback(Runnable callback) {
        // Exceptions from the callback are logged and swallowed, so they never escape the
        // main-thread task.
        try {
            callback.run();
            AkLogger.debug(TAG + " Close callback executed successfully");
        } catch (Exception e) {
            AkLogger.error(TAG + " Error in close callback: " + e.getMessage(), e);
        }
    }

    /**
     * Close the banner ad and clean up resources Call this method when the banner is no longer visible to the user
     */
    public void closeAdView(boolean isUserClick) {
        AkLogger.debug(TAG + " onAdClose() called externally");
        
        if (mBannerAdView != null) {
            BannerWebView primaryWebView = mBannerAdView.primaryWebView;
            if (primaryWebView != null) {
                if (primaryWebView.destroyed) {
                    AkLogger.debug("BannerWebView hideAd ignored, WebView destroyed");
                } else {
                    // Both branches hide the WebView. onAdClose reaches the container's listener
                    // only when a show was forwarded and isUserClick is true.
                    if (!primaryWebView.errorReported) {
                        primaryWebView.setVisibility(View.GONE);
                    } else {
                        primaryWebView.setVisibility(View.GONE);
                        primaryWebView.errorReported = false;
                        if (isUserClick) {
                            BannerWebView.EventNotifier notifier = primaryWebView.eventNotifier;
                            if (notifier != null) {
                                BannerAdContainer adView = (BannerAdContainer) notifier;
                                AkLogger.debug("BannerAdContainer Ad Close from WebView: Forwarding to external listener.");
                                AkEventListener listener = adView.eventListener;
                                if (listener != null && primaryWebView == adView.primaryWebView) {
                                    listener.onAdClose(adView);
                                }
                            }
                        }
                    }
                }
            }
            // Tears down both WebViews, the label, the listener, the parent link and the lifecycle
            // registration. The container is then dropped so the next render creates or re-takes
            // one.
            BannerAdContainer adView = mBannerAdView;
            if (adView.primaryWebView != null) {
                adView.primaryWebView.destroyAd();
                adView.primaryWebView = null;
            }
            if (adView.standbyWebView != null) {
                adView.standbyWebView.destroyAd();
                adView.standbyWebView = null;
            }
            adView.rendered = false;
            if (adView.adLabel != null) {
                adView.removeView(adView.adLabel);
                adView.adLabel = null;
            }
            // Cleared only after the forwarding above, which reads it.
            adView.eventListener = null;
            ViewGroup parent = (ViewGroup) adView.getParent();
            if (parent != null) {
                parent.removeView(adView);
            }
            adView.unregisterLifecycle();
            adView.hostActivity = null;
            adView.hostVisible = false;

            // closeAdView itself never sets mIsClosed. The close callback runs only through
            // markClosedAndTriggerCallback.
            mBannerAdView = null;
        }
    }

    /**
     * Set the on-close callback This callback is executed when: - The banner container reports a close - The ad fails to render (invalid HTML, render error)
     * <p>
     * Use this to stop ad refresh when needed.
     *
     * @param callback
     *         Runnable to execute when banner is closed or fails to render.
     */
    public void setOnCloseCallback(Runnable callback) {
        // This may be set or cleared at any time. A close already posted uses whatever value is
        // held when it runs.
        synchronized (this) {
            mOnCloseCallback = callback;
            AkLogger.debug(TAG + " setOnCloseCallback: " + (callback != null ? "set" : "cleared"));
        }
    }

    @Override
    public void render(@NonNull Activity activity) {
        renderInternal(activity);
    }

    @Override
    public void onAdClose() {
        // An external onAdClose counts as a user click, so the container's listener can receive
        // onAdClose.
        closeAdView(true);
    }
}
