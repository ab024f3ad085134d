/*
 * Base activity that wraps each screen in a shared frame. The frame holds a status-bar-height top
 * bar container for stacked notification bars and a banner container for action banners that slide
 * in from the side. setContentView puts the subclass layout into a stub of that frame, so onCreate
 * here must run first. Bars and banners with a delay get an auto-hide Runnable, posted on one
 * shared Handler and stored as the view's tag, so later code can cancel it or run it early. The
 * class also routes deep links, and receives ToastEvent from EventBus only between onStart and
 * onStop.
 */
package com.renmeto.videochat.app.mvp.common;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.bumptech.glide.Glide;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.AppConstants;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.mvp.log.LogActivity;
import com.renmeto.videochat.app.mvp.rvc.helper.InAppNotificationHelper;
import com.renmeto.videochat.app.mvp.store.StoreTip;
import com.renmeto.videochat.app.mvp.webview.WebLauncher;
import com.renmeto.videochat.app.mvp.webview.WebViewActivity;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.DeepLinkRouter;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.ScreenUtils;
import com.renmeto.videochat.app.util.StoreLauncher;
import com.renmeto.videochat.app.util.ViewUtils;
import com.renmeto.videochat.app.view.AppTopBarContainer;
import com.core.im.helper.ConversationHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import app.config.ToastEvent;
import app.config.SimpleConversationEvent;
import d2.DebugConfig;
import callback.FetchCallback;
import com.bumptech.glide.request.RequestOptions;
import listener.AnimationEndAdapter;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class BaseTwoPInviteActivity extends BaseActivity {
    private static final Logger LOG = LoggerFactory.getLogger(BaseTwoPInviteActivity.class);
    /**
     * Status bar height in pixels, set in onCreate and used as the top margin for the top bar
     * container and the content view.
     */
    protected int topBarHeight;
    LinearLayout bannerContainer;

    public ImageView logButton;

    private Handler handler;
    private AppTopBarContainer topBarContainer;
    /**
     * Bars registered by showTopBar under a positive key; an entry is removed when its auto-hide
     * animation ends.
     */
    private SparseArray<View> topBarViews = new SparseArray<>();
    private Set<Integer> dismissedKeys = new HashSet<>();

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The stub comes from the frame layout inflated in onCreate; the subclass layout replaces
        // it and is pushed down by topBarHeight.
        ViewStub contentStub = findView(R.id.activity_view_stub);
        contentStub.setLayoutResource(layoutResID);
        View contentView = contentStub.inflate();
        addTopMargin(contentView, topBarHeight);
    }

    @Override
    public void setContentView(View view) {
        ViewStub contentStub = findView(R.id.activity_view_stub);
        // While the stub is attached, the given view takes its exact slot and layout params;
        // otherwise the view is not added here, and only its margin is set.
        if (null != contentStub.getParent()) {
            ViewGroup parent = (ViewGroup) contentStub.getParent();
            int index = parent.indexOfChild(contentStub);
            parent.removeViewInLayout(contentStub);
            ViewGroup.LayoutParams layoutParams = contentStub.getLayoutParams();
            if (layoutParams != null) {
                parent.addView(view, index, layoutParams);
            } else {
                parent.addView(view, index);
            }
        }
        addTopMargin(view, topBarHeight);
    }

    /**
     * Swipe state lives on the activity, so every banner shares these two fields.
     */
    private float touchStartX;
    private boolean swipedAway;

    /**
     * 根据屏幕密度计算滑动距离
     */
    private int getSwipeDistanceForDensity(int density) {
        // The distance grows with the density bucket. For example, a 320 dpi (xhigh) screen gets
        // 96, and the touch handler uses a third of that, 32 px.
        if (density <= DisplayMetrics.DENSITY_LOW) {
            return 36;
        } else if (density <= DisplayMetrics.DENSITY_MEDIUM) {
            return 48;
        } else if (density <= DisplayMetrics.DENSITY_HIGH) {
            return 72;
        } else if (density <= DisplayMetrics.DENSITY_XHIGH) {
            return 96;
        } else {
            return 108;
        }
    }

    private void setupLayoutTransition() {
        LayoutTransition layoutTransition = new LayoutTransition();
        // A null disappearing animator removes banners without the default fade, since each banner
        // already plays its own exit animation before it is removed.
        layoutTransition.setAnimator(LayoutTransition.DISAPPEARING, null);
        bannerContainer.setLayoutTransition(layoutTransition);
    }

    public boolean isTopBarEmpty() {
        // Returns false before the container is set up, so a missing container does not count as
        // empty.
        return topBarContainer != null && topBarContainer.getChildCount() == 0;
    }

    public <V extends View> V findView(int id) {
        return findViewById(id);
    }

    public void dismissTopBar(int msgKey) {
        // The key is recorded even when no view is registered for it.
        dismissedKeys.add(msgKey);
        View view = topBarViews.get(msgKey);
        if (view != null) {
            // A Runnable tag is the pending auto-hide task: it is cancelled and then run at once,
            // so the bar plays its exit animation now instead of after the delay. A bar without a
            // timer is only set to GONE and stays in the container and in topBarViews.
            if (view.getTag() instanceof Runnable) {
                handler.removeCallbacks((Runnable) view.getTag());
                ((Runnable) view.getTag()).run();
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    public interface TopBarCallback {
        boolean onBannerSwipe();

        void onBannerClick();

    }

    public void setBackButtonVisible(boolean visible) {
        if (visible) {
            logButton.setVisibility(View.VISIBLE);
        } else {
            logButton.setVisibility(View.GONE);
        }
    }

    /**
     * 展示带图标的横幅
     *
     * @param options 图标地址
     * @param mContent 横幅文字
     * @param mTopMargin 横幅距顶部的距离(dp)
     */
    public void showActionBanner(String options, String mContent, int delayMillis,
        TopBarCallback callback, final int mTopMargin) {
        // The margin is applied even when the method then returns early because an argument is
        // null.
        ViewUtils.setTopMargin(bannerContainer, DensityUtils.dpToPx(mTopMargin));

        if (options == null || mContent == null) {
            return;
        }

        View viewItem = getLayoutInflater().inflate(R.layout.view_action_banner, null, false);
        ImageView ivIcon = viewItem.findViewById(R.id.iv_icon);
        RequestOptions requestOptions = new RequestOptions().centerCrop().dontAnimate();
        Glide.with(this).load(options).apply(requestOptions).into(ivIcon);
        TextView tvMsg = viewItem.findViewById(R.id.tv_action_banner_text);
        tvMsg.setText(mContent);

        if (viewItem.getParent() != null) {
            ((ViewGroup) viewItem.getParent()).removeView(viewItem);
            if (viewItem.getTag() != null) {
                handler.removeCallbacks((Runnable) viewItem.getTag());
            }
        }
        if (viewItem.getParent() != null) {
            FirebaseCrashlytics.getInstance()
                    .log(Log.getStackTraceString(new Throwable()));
            FirebaseCrashlytics.getInstance()
                    .recordException(
                            new IllegalStateException("top bar view already have parent"));
            return;
        }
        if (viewItem.getLayoutParams() == null) {
            bannerContainer.addView(viewItem);
        } else {
            bannerContainer.addView(viewItem, viewItem.getLayoutParams());
        }
        Animation anim = AnimationUtils.loadAnimation(CCApplication.getInstance(),
                R.anim.slide_in_right);
        viewItem.startAnimation(anim);
        // With delayMillis of zero or less, the banner gets no timer, click or swipe handling, and
        // stays until something else removes it.
        if (delayMillis > 0) {
            Runnable runnable = () -> hideBottomWithTranslate(viewItem);
            viewItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    callback.onBannerClick();
                    handler.removeCallbacks(runnable);
                    // A click cancels the pending slide-out and fades the banner instead, so only
                    // one exit animation runs.
                    hideBottomWithFade(viewItem);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            viewItem.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchStartX = motionEvent.getX();
                            swipedAway = false;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Only rightward drags count. At 320 dpi the threshold is 96 / 3 = 32
                            // px, so a 40 px drag to the right marks the banner, while leftward
                            // drags give negative distances.
                            float moveDistance = motionEvent.getX() - touchStartX;
                            float swipeDistance = getSwipeDistanceForDensity(
                                    ScreenUtils.getDensityDpi()) / 3f;
                            if (moveDistance > swipeDistance) {
                                swipedAway = true;
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            // The banner is dismissed on release, not during the move; the timer
                            // is cancelled first so a second hide animation does not start.
                            if (swipedAway) {
                                handler.removeCallbacks(runnable);
                                hideBottomWithTranslate(viewItem);
                                callback.onBannerSwipe();
                            }
                            touchStartX = 0f;
                            break;
                        default:
                            break;
                    }
                    // Once a swipe is detected, returning true consumes the events, so the release
                    // is not also taken as a click. On the down event it returns false, which lets
                    // the view keep its normal click handling.
                    return swipedAway;
                }
            });
            // The tag lets the detach logic cancel this task; the hide listeners clear it after
            // removal.
            viewItem.setTag(runnable);
            handler.postDelayed(runnable, delayMillis);
        }
    }

    public void hideBottomWithFade(View viewItem) {
        if (bannerContainer != null) {
            Animation anim = AnimationUtils.loadAnimation(CCApplication.getInstance(),
                    R.anim.alpha_out);
            viewItem.startAnimation(anim);
            anim.setAnimationListener(new FadeHideListener(this, viewItem));
        }
    }

    public void hideBottomWithTranslate(View viewItem) {
        if (bannerContainer != null) {
            Animation anim =
                    AnimationUtils.loadAnimation(CCApplication.getInstance(), R.anim.slide_out_right);
            viewItem.startAnimation(anim);
            anim.setAnimationListener(new TranslateHideListener(this, viewItem));
        }
    }

    public View showCommonTopBar(int iconResId, CharSequence content, int delayMillis) {
        // 只弹出topactivity通知
        Activity activity = CCApplication.getInstance().getTopActivity();
        LOG.debug("showCommonTopBar current:{}, this:{}", activity, this);
        // Only the top activity shows bars, with one exception: the network-exception message is
        // shown by any instance.
        if ((!this.equals(activity)) && !content.equals(
            ResourceUtils.getString(R.string.network_exception))) {
            return null;
        }

        View viewItem = getLayoutInflater().inflate(R.layout.common_top_bar, null, false);
        // The icon is made visible only for a positive resource id; with 0 it keeps the layout's
        // default.
        if (iconResId > 0) {
            ((ImageView) viewItem.findViewById(R.id.iv_icon)).setImageResource(iconResId);
            viewItem.findViewById(R.id.iv_icon).setVisibility(View.VISIBLE);
        }
        ((TextView) viewItem.findViewById(R.id.tv_action_banner_text)).setText(content);
        return addTopBarView(viewItem, delayMillis);
    }

    /**
     * 显示通知，不判断当前是否为顶层 Activity
     */
    public View showCommonTopBarWithoutCurrent(int iconResId, String content, int delayMillis) {
        // The top activity is fetched only for the log line; this variant shows the bar whatever
        // the top activity is.
        Activity activity = CCApplication.getInstance().getTopActivity();
        LOG.debug("showCommonTopBarWithoutCurrent current:{}, this:{}", activity, this);

        View viewItem = getLayoutInflater().inflate(R.layout.common_top_bar, null, false);
        if (iconResId > 0) {
            ((ImageView) viewItem.findViewById(R.id.iv_icon)).setImageResource(iconResId);
            viewItem.findViewById(R.id.iv_icon).setVisibility(View.VISIBLE);
        }
        ((TextView) viewItem.findViewById(R.id.tv_action_banner_text)).setText(content);
        return addTopBarView(viewItem, delayMillis);
    }

    public View addTopBarView(View viewItem, int delayMillis) {
        // A view shown again is detached first and its pending hide task cancelled, so showing it
        // again restarts its timer.
        if (viewItem.getParent() != null) {
            ((ViewGroup) viewItem.getParent()).removeView(viewItem);
            if (viewItem.getTag() != null) {
                handler.removeCallbacks((Runnable) viewItem.getTag());
            }
        }
        if (viewItem.getParent() == null) {
            if (viewItem.getLayoutParams() == null) {
                // Index 0 puts the newest bar on top of the stack.
                topBarContainer.addView(viewItem, 0);
            } else {
                topBarContainer.addView(viewItem, 0, viewItem.getLayoutParams());
            }
            Animation anim = AnimationUtils.loadAnimation(CCApplication.getInstance(),
                R.anim.slide_in_top);
            viewItem.startAnimation(anim);
            if (delayMillis > 0) {
                // Slides the bar out upward, then removes it from the container and, if it was
                // registered, from topBarViews.
                Runnable r = new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        Animation anim = AnimationUtils.loadAnimation(CCApplication.getInstance(),
                            R.anim.slide_out_top);
                        anim.setAnimationListener(new AnimationEndAdapter() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                if (topBarContainer != null) {
                                    topBarContainer.removeView(viewItem);
                                }
                                // Only bars registered through showTopBar are found here; any
                                // other bar is just removed from the container.
                                int index = topBarViews.indexOfValue(viewItem);
                                if (index == -1) {
                                    return;
                                }
                                int key = topBarViews.keyAt(index);
                                // A bar registered under key 4 also clears the in-app message held
                                // by InAppNotificationHelper.
                                if (key == 4) {
                                    InAppNotificationHelper.getInstance().clearInAppMessage();
                                }
                                topBarViews.remove(key);
                            }
                        });
                        viewItem.startAnimation(anim);
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                };

                viewItem.setTag(r);
                handler.postDelayed(r, delayMillis);
            }
            return viewItem;
        } else {
            FirebaseCrashlytics.getInstance().log(Log.getStackTraceString(new Throwable()));
            FirebaseCrashlytics.getInstance()
                .recordException(new IllegalStateException("top bar view already have parent"));
            return viewItem;
        }
    }

    public View showTopBar(View viewItem, int msgKey, int delayMillis) {
        // 只弹出topactivity通知，key 为 2 时不限制
        Activity activity = CCApplication.getInstance().getTopActivity();
        LOG.debug("showTopBar current:{}, this:{}, key:{}", activity, this, msgKey);
        // Key 2 shows on any instance, other keys only on the top activity. Keys of 0 or less are
        // shown but not registered, so dismissTopBar cannot reach them. A repeated key replaces
        // the earlier view in the map.
        if ((msgKey == 2) || this.equals(activity)) {
            if (msgKey > 0) {
                topBarViews.put(msgKey, viewItem);
            }
            return addTopBarView(viewItem, delayMillis);
        }
        return null;
    }

    public void handleDeepLink(String link) {
        LOG.debug("switchToLocal : link - {}", link);
        if (ActivityNavigator.isActivityInvalid(this) || TextUtils.isEmpty(link)) {
            return;
        }
        // The shared router is tried first; if it takes the link, nothing below runs.
        if (DeepLinkRouter.INSTANCE.handleDeepLink(link)) {
            return;
        }
        if (!link.startsWith("renmeto://") && !link.startsWith("camsealite://")) {
            WebLauncher.open(link);
            return;
        }
        switch (link) {
            // go to match tab
            case "camsealite://match": {
                ActivityNavigator.openMainAutoStart(this, "GO_TO_VIDEO", true);
                break;
            }
            case "renmeto://match": {
                ActivityNavigator.openMainAutoStart(this, "GO_TO_VIDEO", true);
                break;
            }
            case "camsealite://store": {
                new StoreLauncher.Builder().setStoreChannel(AppConstants.StoreChannel.homepage_pendant)
                    .setStoreTip(StoreTip.common)
                    .setIsFg(false)
                    .setBackendStoreSource("store_push")
                    .setRechargeReason("recharge")
                    .build()
                    .openStore(this);
                break;
            }
            case "renmeto://store": {
                new StoreLauncher.Builder().setStoreChannel(AppConstants.StoreChannel.homepage_pendant)
                    .setStoreTip(StoreTip.common)
                    .setIsFg(false)
                    .setBackendStoreSource("store_push")
                    .setRechargeReason("recharge")
                    .build()
                    .openStore(this);
                break;
            }
            case "camsealite://store/vip": {
                ActivityNavigator.openSVipStore(this, "vip_push", 0);
                break;
            }
            case "renmeto://store/vip": {
                ActivityNavigator.openSVipStore(this, "vip_push", 0);
                break;
            }
            case "renmeto://chat?page=camseabigr": {
                ConversationHelper.getInstance()
                    .getBigRConversation(new FetchCallback.SimpleFetchCallback<CombinedConversationWrapper>() {
                        @Override
                        public void onFetched(CombinedConversationWrapper data) {
                            // The fetch answers later, so the activity may already be finishing by
                            // then.
                            if (ActivityNavigator.isActivityInvalid(
                                BaseTwoPInviteActivity.this)) {
                                return;
                            }
                            if (data.isNewBigR()) {
                                ActivityNavigator.openChat(BaseTwoPInviteActivity.this,
                                    data);
                                // When this screen is a WebViewActivity, it finishes itself after
                                // opening the chat.
                                if (BaseTwoPInviteActivity.this instanceof WebViewActivity) {
                                    finish();
                                }
                            }
                        }
                    });
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super bypasses the override above, which needs the stub that this frame layout provides.
        super.setContentView(R.layout.activity_base_invite);
        topBarHeight = DensityUtils.getStatusBarHeight(this);
        topBarContainer = findView(R.id.con_top_bar_container);
        // Keeps the bar stack below the status bar.
        addTopMargin(topBarContainer, topBarHeight);
        bannerContainer = findView(R.id.ll_banner_container);
        logButton = findViewById(R.id.base_info_toolbar_back_btn);
        logButton.setOnClickListener(view -> {
            NBSActionInstrumentation.onClickEventEnter(view);
            startActivity(new Intent(BaseTwoPInviteActivity.this, LogActivity.class));
            NBSActionInstrumentation.onClickEventExit();
        });
        // The log button is shown only in debug builds.
        setBackButtonVisible(DebugConfig.isDebug);
        // Created here, so showing a bar before onCreate has run would fail. Every auto-hide timer
        // in this class is posted on this Handler.
        handler = new Handler();
        setupLayoutTransition();
    }

    @Override
    protected void onDestroy() {
        // Drops all pending hide tasks so none runs against views of a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The helper is given this activity in onResume and cleared here, so it only holds the
        // activity while it is in the foreground.
        InAppNotificationHelper.getInstance().setActivity(null);
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCommonTopBarEvent(final ToastEvent event) {
        if (event == null) {
            return;
        }
        LOG.debug("onReceiveCommonTopBarEvent : event = {}", event);
        // The event's delay is cast to int before it is passed on as a timer delay.
        showCommonTopBar(event.getIconResId(), event.getContent(), (int) event.getDelayMillis());
    }

    @Override
    protected void onResume() {
        InAppNotificationHelper.getInstance().setActivity(this);
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // An exception while saving state is sent to Crashlytics instead of crashing the activity.
        try {
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
            firebaseCrashlytics.recordException(e);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus throws when an object is registered twice, hence the check. Registering here
        // and unregistering in onStop limits ToastEvent handling to while the activity is visible.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadProfilePictureResult(final SimpleConversationEvent event) {
    }
}
