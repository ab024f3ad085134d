/*
 * Shows a banner ad in a full-size WebView with a small "AD" label pinned to the bottom-left
 * corner. On refresh it loads a second, standby WebView so the current ad stays up until the new
 * one finishes. loadAd loads straight into the primary view for the first render or while the host
 * is hidden. After a render with the host visible, it builds a standby view, which BannerWebView's
 * page-finished handler promotes to primary. Window attach and detach, window visibility and the
 * host activity's lifecycle events all go through setHostVisible, which pauses or resumes the
 * views and discards any standby.
 */
package ads.banner;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.mivaria.DensityUtils;

import com.miravel.ak.ad.listener.BannerEventListener;
import com.miravel.ak.log.AkLogger;

import lifecycle.ActivityLifecycleMonitor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BannerAdContainer extends RelativeLayout implements BannerWebView.EventNotifier, ActivityLifecycleMonitor.LifecycleListener {

    /**
     * View that is shown, or that takes the first load. It is replaced by the standby view once
     * the standby finishes loading.
     */
    public BannerWebView primaryWebView;
    /**
     * Non-null only while a refresh is loading. It is discarded on hide, on any render error, and
     * when a newer load starts.
     */
    public BannerWebView standbyWebView;
    public Activity hostActivity;
    // 广告类型的标签
    public TextView adLabel;
    public BannerEventListener eventListener;
    /**
     * Set to true by BannerWebView's page-finished handler. Until then, loadAd keeps reloading the
     * primary view instead of preparing a standby.
     */
    public boolean rendered = false;
    /**
     * Guards registerLifecycle so that initView and onAttachedToWindow together register this
     * container only once until it is unregistered.
     */
    public boolean lifecycleRegistered = false;
    /**
     * Starts true and changes only through setHostVisible, which ignores calls that would not
     * change it.
     */
    public boolean hostVisible = true;

    /**
     * If no activity can be found for the context, initView leaves both views null. A later loadAd
     * then reports a failure instead of crashing.
     */
    public BannerAdContainer(Context context) {
        super(context);
        initView(context);
    }

    public final RelativeLayout.LayoutParams createLayoutParams() {
        return new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        );
    }

    /**
     * Every view is wired back to this container. BannerWebView casts its notifier to
     * BannerAdContainer to read and swap these fields.
     */
    public final BannerWebView createWebView(Activity activity) {
        BannerWebView bannerWebView = new BannerWebView(activity);
        bannerWebView.setEventNotifier(this);
        return bannerWebView;
    }

    public final void initView(Context context) {
        // A wrapped context, such as a ContextWrapper, is resolved to its activity through the
        // lifecycle monitor.
        Activity activityContext = context instanceof Activity ? (Activity) context : ActivityLifecycleMonitor.findActivity(context);
        if (activityContext == null) {
            AkLogger.error("BannerAdContainerContext must be an Activity instance for BannerAdContainer.");
            return;
        }
        this.hostActivity = activityContext;

        primaryWebView = createWebView(activityContext);
        // The view stays invisible until a load completes. loadAdHtml also hides the view at the
        // start of every load.
        primaryWebView.setVisibility(View.INVISIBLE);
        addView(primaryWebView, createLayoutParams());

        adLabel = new TextView(context);
        adLabel.setText("AD");
        adLabel.setTextColor(Color.WHITE);
        adLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        adLabel.setGravity(Gravity.CENTER);
        // The label gets 3dp of horizontal padding and 1dp of vertical padding.
        int horizontalPadding = DensityUtils.dpToPx(3.0F);
        int verticalPadding = DensityUtils.dpToPx(1.0F);
        adLabel.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#66000000"));
        float cornerRadius = DensityUtils.dpToPx(5.0F);
        // The radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left. Only
        // the top-right corner is rounded, because that corner faces into the ad when the label
        // sits at the bottom-left.
        gradientDrawable.setCornerRadii(new float[]{
                0, 0,
                cornerRadius, cornerRadius,
                0, 0,
                0, 0
        });
        adLabel.setBackground(gradientDrawable);
        LayoutParams labelParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        labelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        labelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // The label is added after the web view so it draws on top. Any web view added later needs
        // bringChildToFront on the label to keep it visible.
        addView(adLabel, labelParams);
        registerLifecycle(activityContext);
    }

    /**
     * Rebuilds the primary view if it is missing and the host activity is known, so the only way
     * to reach the 60001 failure is a container with no activity.
     */
    public void loadAd(@NonNull String htmlContent) {
        if (primaryWebView == null && hostActivity != null) {
            primaryWebView = createWebView(hostActivity);
            primaryWebView.setVisibility(View.INVISIBLE);
            addView(primaryWebView, createLayoutParams());
        }
        if (primaryWebView == null) {
            Log.e("BannerAdContainer", "WebView is null, cannot load ad.");
            if (eventListener != null) {
                eventListener.onRenderFailed(60001, "banner webView container not create");
            }
            return;
        }
        // This branch covers the first render and a hidden host. Example: rendered=false gives a
        // load into the primary view in place. Any standby is destroyed first so that a stale
        // refresh cannot later be promoted over this load.
        if (!rendered || !hostVisible) {
            resumeWebView(primaryWebView);
            if (standbyWebView != null) {
                standbyWebView.destroyAd();
                standbyWebView = null;
            }
            primaryWebView.loadAdHtml(htmlContent);
            return;
        }
        AkLogger.debug("BannerAdContainer prepareStandbyWebView: hostActivity=" + hostActivity
                + ", isFinishing=" + (hostActivity != null ? hostActivity.isFinishing() : "N/A")
                + ", isHostVisible=" + hostVisible);
        // When the activity is gone or finishing, no standby is built. Control falls through to
        // the branch at 147, which reloads the primary view in place.
        if (hostActivity == null || hostActivity.isFinishing()) {
            AkLogger.error("BannerAdContainer Host activity unavailable (null or finishing), skip standby preload");
        } else if (!hostVisible) {
            AkLogger.debug("BannerAdContainer Host not visible, skip standby preload");
        } else {
            // Replaces an in-flight standby, so only the newest refresh can be promoted. An older
            // one is destroyed before it finishes.
            if (standbyWebView != null) {
                standbyWebView.destroyAd();
                standbyWebView = null;
            }
            standbyWebView = createWebView(hostActivity);
            standbyWebView.setVisibility(View.INVISIBLE);
            addView(standbyWebView, createLayoutParams());
            if (adLabel != null) {
                // The new standby was added above the label, so the label is raised again.
                bringChildToFront(adLabel);
            }
        }

        // The standby loads hidden while the primary view stays on screen. The swap happens in the
        // page-finished handler, not here.
        if (standbyWebView != null) {
            AkLogger.debug("BannerAdContainer Loading with standbyWebView");
            standbyWebView.loadAdHtml(htmlContent);
        } else {
            AkLogger.debug("BannerAdContainer standbyWebView is null, fallback to primaryWebView");
            if (primaryWebView == null) {
                AkLogger.error("BannerAdContainer Both WebViews are null, cannot load ad");
                if (eventListener != null) {
                    eventListener.onRenderFailed(60001, "WebView unavailable for refresh");
                }
                return;
            }
            // The fallback reloads the visible primary view in place, after resuming it in case it
            // was paused.
            resumeWebView(primaryWebView);
            primaryWebView.loadAdHtml(htmlContent);
        }
    }

    /**
     * 暂停页面计时器，停止资源占用
     */
    public final void pauseWebView(BannerWebView webView) {
        if (webView == null) {
            return;
        }
        try {
            AkLogger.debug("BannerAdContainer pauseWebView");
            webView.onPause();
            webView.pauseTimers();
        } catch (Exception e) {
            AkLogger.error("BannerAdContainer pauseWebView error: " + e.getMessage());
        }
    }

    /**
     * 恢复页面计时器
     */
    public final void resumeWebView(BannerWebView webView) {
        if (webView == null) {
            return;
        }
        try {
            AkLogger.debug("BannerAdContainer resumeWebView");
            webView.onResume();
            webView.resumeTimers();
        } catch (Exception e) {
            AkLogger.error("BannerAdContainer resumeWebView error: " + e.getMessage());
        }
    }

    /**
     * Repeated identical events return early, which makes the many callers safe to overlap. Hiding
     * destroys the standby so it never loads in the background. Showing therefore resumes only the
     * primary view.
     */
    public final void setHostVisible(boolean visible) {
        if (hostVisible == visible) {
            return;
        }
        hostVisible = visible;
        if (visible) {
            resumeWebView(primaryWebView);
        } else {
            pauseWebView(primaryWebView);
            pauseWebView(standbyWebView);
            if (standbyWebView != null) {
                standbyWebView.destroyAd();
                standbyWebView = null;
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This re-registers after a detach has unregistered the container. The guard in
        // registerLifecycle makes it a no-op the first time.
        if (hostActivity != null) {
            registerLifecycle(hostActivity);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Hides before unregistering, so the views are paused even if no lifecycle event arrives
        // later.
        setHostVisible(false);
        unregisterLifecycle();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Both INVISIBLE and GONE count as hidden.
        setHostVisible(visibility == View.VISIBLE);
    }

    @Override
    public void onLifecycleChanged(Activity activity, ActivityLifecycleMonitor.LifecycleEvent lifecycleEvent) {
        // Events for any other activity are ignored. Destroy both hides the views and unregisters,
        // since the host will send nothing further.
        if (activity != hostActivity) {
            return;
        }
        switch (lifecycleEvent) {
            case LIFECYCLE_RESUME:
                setHostVisible(true);
                break;
            case LIFECYCLE_PAUSE:
            case LIFECYCLE_STOP:
                setHostVisible(false);
                break;
            case LIFECYCLE_DESTROY:
                setHostVisible(false);
                unregisterLifecycle();
                break;
        }
    }

    /**
     * Subscribes to exactly the four events handled in onLifecycleChanged. A null activity or an
     * existing registration does nothing.
     */
    public final void registerLifecycle(Activity activity) {
        if (activity == null || lifecycleRegistered) {
            return;
        }
        ActivityLifecycleMonitor.register(
                activity,
                this,
                ActivityLifecycleMonitor.LifecycleEvent.LIFECYCLE_RESUME,
                ActivityLifecycleMonitor.LifecycleEvent.LIFECYCLE_PAUSE,
                ActivityLifecycleMonitor.LifecycleEvent.LIFECYCLE_STOP,
                ActivityLifecycleMonitor.LifecycleEvent.LIFECYCLE_DESTROY
        );
        lifecycleRegistered = true;
    }

    public final void unregisterLifecycle() {
        if (!lifecycleRegistered) {
            return;
        }
        // Walks every activity's listener list in the monitor's shared map. It clears the weak
        // reference that points to this container rather than removing the entry. A copy is
        // iterated so the loop never modifies the list it reads. The loop stops at the first match
        // within each list.
        Iterator<List<WeakReference<ActivityLifecycleMonitor.LifecycleListener>>> iterator = ActivityLifecycleMonitor.listenersByActivity.values().iterator();
        while (iterator.hasNext()) {
            List<WeakReference<ActivityLifecycleMonitor.LifecycleListener>> listeners = iterator.next();
            if (listeners == null || listeners.size() == 0) {
                continue;
            }
            List<WeakReference<ActivityLifecycleMonitor.LifecycleListener>> copy = new ArrayList<>(listeners);
            for (WeakReference<ActivityLifecycleMonitor.LifecycleListener> ref : copy) {
                if (ref == null) {
                    continue;
                }
                ActivityLifecycleMonitor.LifecycleListener listener = ref.get();
                if (listener == null) {
                    continue;
                }
                if (this == listener) {
                    ref.clear();
                    break;
                }
            }
        }
        lifecycleRegistered = false;
    }

    public void setEventListener(BannerEventListener listener) {
        // The listener receives render success, render failure and clicks. Null is allowed,
        // because every call site checks it first.
        this.eventListener = listener;
    }
}
