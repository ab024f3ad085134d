/*
 * Shows a dialog-styled VIP store screen. onCreate reads the source, anchor and store-resource
 * extras from the launching intent, logs a page-show event and hands the purchase to a
 * VipStorePresenter2. The presenter answers through the VipStoreView callbacks. onPurchaseSuccess
 * and showSubscriptionState show a top bar and dismiss the loading dialog, and hideLoading
 * re-enables the purchase button. onPurchaseFailed shows a toast and greys the button out, which
 * also sets purchaseDisabled, so later taps stop before the presenter. The loading dialog is
 * created and shown in onCreate, so every callback that dismisses it relies on onCreate having run
 * first.
 */
package com.renmeto.videochat.app.mvp.vipstore;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.request.FreeTrail;
import com.renmeto.videochat.app.mvp.common.BaseTwoPInviteActivity;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.AppConfigHelper;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.helper.DwhTracker;
import com.renmeto.videochat.app.util.LoadingDialogHelper;
import com.renmeto.videochat.app.util.ThreadExecutor;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.view.CustomTitleView;
import com.renmeto.videochat.databinding.ActRenmetoDialogVipStoreLayoutBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import app.analytics.EventTracker;
import app.config.SpareEvent;
import com.renmeto.videochat.app.data.PurchaseResult;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class DialogVIPStoreActivity extends BaseTwoPInviteActivity implements VipStoreView {

    private static final Logger LOGGER = LoggerFactory.getLogger(DialogVIPStoreActivity.class);

    private ActRenmetoDialogVipStoreLayoutBinding binding;
    private VipStorePresenter presenter;

    /**
     * Bound to the looper of the thread that builds the activity. onDestroy removes all its
     * pending callbacks and then sets it to null, so nothing may post to it after destroy.
     */
    private Handler handler = new Handler();
    /**
     * 20 * 1000 = 20,000 ms, that is 20 seconds.
     */
    private long timeoutMillis = 20 * 1000;

    private String sourceType;
    private String anchorKey;
    private boolean purchaseDisabled;
    /**
     * Day count formatted into the not-purchased toast shown by onPurchaseFailed.
     */
    private int daysLeft;
    private Dialog loadingDialog;
    /**
     * Read from the "IS_FREE_TAIL" extra, defaulting to false. It decides whether the free-trial
     * bean is read and which show event is logged.
     */
    private boolean isFreeTrial = false;
    private View placeholderView = null;
    /**
     * Only filled from the "FREE_TAIL_BEAN" parcelable when isFreeTrial is true, so it stays null
     * otherwise.
     */
    private FreeTrail freeTrail = null;
    /**
     * onCreate overwrites this with getStringExtra, which returns null when the extra is absent,
     * so the empty-string start value does not survive onCreate.
     */
    private String backendStoreResource = "";

    /**
     * Dismisses the loading dialog when run, and returns early if the dialog has not been created
     * yet. The instrumentation pre and post calls bracket both exits, so each run is paired.
     */
    private Runnable timeoutRunnable = new Runnable() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            if (loadingDialog == null) {
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }
            loadingDialog.dismiss();
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };

    /**
     * True from onSaveInstanceState until the next onResume clears it.
     */
    private boolean stateSaved;

    private void handlePurchaseResult(PurchaseResult purchaseResult) {
        throw null;
    }

    /**
     * Sets purchaseDisabled and makes the button unclickable, half transparent and shown with the
     * tip-flag icon. Only this method sets the flag, and nothing in this class clears it.
     */
    private void disablePurchaseButton() {
        purchaseDisabled = true;
        binding.purchaseButton.setClickable(false);
        binding.purchaseButton.setAlpha(0.5f);
        binding.purchaseIcon.setImageResource(R.drawable.act_vip_tip_flag_2);
    }

    /**
     * Restores clickability, full opacity and the money icon, but leaves purchaseDisabled as it
     * is. Once the flag is set, the click handler still stops taps.
     */
    private void enablePurchaseButton() {
        binding.purchaseButton.setClickable(true);
        binding.purchaseButton.setAlpha(1.0f);
        binding.purchaseIcon.setImageResource(R.drawable.ic_money_vip);
    }

    /**
     * Neither argument is used. The success top bar is scheduled 100 ms later and shown only if
     * the activity is still valid then, while the loading dialog is dismissed at once.
     */
    @Override
    public void showSubscriptionState(String message, String buttonText) {
        ThreadExecutor.postDelayed(
                () -> {
                    if (!ActivityNavigator.isActivityInvalid(DialogVIPStoreActivity.this)) {
                        showCommonTopBar(0, getString(R.string.vip_purchase_success), 5 * 1000);
                    }
                },
                100);

        loadingDialog.dismiss();
    }

    /**
     * Only re-enables the purchase button. Unlike the other callbacks, it leaves the loading
     * dialog showing.
     */
    @Override
    public void hideLoading() {
        enablePurchaseButton();
    }

    /**
     * Reports the touch to the instrumentation agent first, then returns whatever normal dispatch
     * returns.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Runs after super.finish() so that the closing transition uses the scale-alpha and
     * slide-to-bottom animations.
     */
    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(R.anim.anim_scale_alpha_entry, R.anim.slide_to_bottom);
    }

    /**
     * In order: shows the purchased top bar for 5,000 ms, passes null to handlePurchaseResult,
     * then re-enables the button and dismisses the loading dialog. The tag argument is not read.
     */
    @Override
    public void onPurchaseSuccess(String tag) {
        LOGGER.debug("onVipPurchaseSuccess()");
        showCommonTopBar(0, getString(R.string.act_vip_page_purchased_toast), 5 * 1000);
        handlePurchaseResult(null);
        enablePurchaseButton();
        loadingDialog.dismiss();
    }

    /**
     * Formats daysLeft into the not-purchased top bar for 5 seconds, then disables the button.
     * This also sets purchaseDisabled for later taps. The loading dialog is left as it is.
     */
    @Override
    public void onPurchaseFailed() {
        showCommonTopBar(0, ResourceUtils.getFormattedString(R.string.act_vip_page_not_purchased_toast, daysLeft), 5 * 1000);
        disablePurchaseButton();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // The binding must exist before setContentView and before any listener or padding below
        // touches its views.
        binding = ActRenmetoDialogVipStoreLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The presenter field is assigned here before presenter.onCreate, since every later
        // presenter call reads that field.
        this.setPresenter(new VipStorePresenter2(DialogVIPStoreActivity.this));
        presenter.onCreate();

        // Each of these extras may be null when the launching intent does not carry it.
        sourceType = getIntent().getStringExtra("SOURCE_TYPE");
        anchorKey = getIntent().getStringExtra("ANCHOR_KEY");
        backendStoreResource = getIntent().getStringExtra("BACKEND_STORE_RESOURCE");
        LOGGER.debug("enter anchorKey:{}", anchorKey);
        isFreeTrial = getIntent().getBooleanExtra("IS_FREE_TAIL", false);
        if (isFreeTrial) {
            freeTrail = getIntent().getParcelableExtra("FREE_TAIL_BEAN");
        }
        // Events are logged only for a non-empty source. A free-trial visit logs FREE_TRIAL_POPUP,
        // and any other visit logs VIP_PAGE_SHOW to both trackers with the same "from" value.
        if (!TextUtils.isEmpty(sourceType)) {
            LOGGER.debug("enter vip source:{}", sourceType);
            if (isFreeTrial) {
                EventTracker.logEventWithParam("FREE_TRIAL_POPUP", "source", sourceType);
            } else {
                AppConfigHelper.getInstance().logEventWithParam(
                        "VIP_PAGE_SHOW",
                        "from",
                        sourceType);
                DwhTracker.getInstance().trackEventWithParam(
                        "VIP_PAGE_SHOW",
                        "from",
                        sourceType);
            }
        }
        // Written on every entry, whatever the source, as the wall-clock time in milliseconds.
        PreferenceStore.getDefaultInstance().putLong("LAST_ENTER_VIP_STORE",
                System.currentTimeMillis());
        binding.titleView.setOnNavigationListener(new CustomTitleView.OnNavigationListener.NavigationListenerAdapter() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        // 8 dp on the left and right and 30 dp on the top and bottom, converted to pixels for the
        // current density.
        int padding = SizeUtils.dp2px(8f);
        binding.contentLayout.setPadding(padding, SizeUtils.dp2px(30f), padding, SizeUtils.dp2px(30f));
        // Shown at once, and stays up until a presenter callback dismisses it.
        loadingDialog = LoadingDialogHelper.getInstance().createLoadingDialog(this);
        loadingDialog.show();
        binding.purchaseButton.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            // Checks run in this order: no presenter, a rapid repeat tap, then a disabled store.
            // Each one exits before startPurchase is reached.
            if (presenter == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            // ignore rapid repeated taps
            if (ClickUtils.isClickDouble()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // Re-applies the disabled look and stops, so once purchaseDisabled is set the
            // presenter is never asked to purchase from this button.
            if (purchaseDisabled) {
                disablePurchaseButton();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            presenter.startPurchase();
            NBSActionInstrumentation.onClickEventExit();
        });

        binding.closeButton.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            finish();
            NBSActionInstrumentation.onClickEventExit();
        });

        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Posts a SpareEvent on the default EventBus, then destroys the presenter and clears and drops
     * the handler. super.onDestroy runs last.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().post(new SpareEvent());
        presenter.onDestroy();
        handler.removeCallbacksAndMessages(null);
        handler = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        // Cleared before super.onResume, so stateSaved is already false while the resume runs.
        stateSaved = false;
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        stateSaved = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        // The presenter starts only after super.onStart has completed.
        presenter.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * Left empty, so user updates from the presenter change nothing on this screen.
     */
    @Override
    public void updateUserInfo(OldUser user) {

    }

    /**
     * Must run before any presenter call. onCreate does this right before presenter.onCreate.
     */
    public void setPresenter(VipStorePresenter presenter) {
        this.presenter = presenter;
    }
}
