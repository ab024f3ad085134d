/*
 * Runs the full-screen VIP store. onCreate creates a VipStorePresenter2, reads the source, anchor
 * and store-resource extras, logs a page-show event with the current VIP flag, sizes the banner
 * and shows a loading dialog. beginPurchase shows that dialog, arms a 20-second timeout that
 * dismisses it, and asks the presenter to buy the given product. The presenter answers through the
 * VipStoreView callbacks, which open a VipSubStateDialog for a subscription state or for success.
 * A success sets purchased, and onDestroy checks it before posting a StickerEvent for visits from
 * the sticker source. The package-private fields are read by VipCountdownTimer.
 */
package com.renmeto.videochat.app.mvp.vipstore;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.helper.prime.PrimeHelper;
import com.renmeto.videochat.app.mvp.common.BaseTwoPInviteActivity;
import com.renmeto.videochat.app.util.LoadingDialogHelper;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.TimeUtils;
import com.renmeto.videochat.databinding.ActRenmetoVipStoreLayoutBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import app.analytics.EventTracker;
import app.config.SpareEvent;
import app.config.StickerEvent;
import store.product.PrimeProduct;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import appcontext.AppContextHolder;

@NBSInstrumented
public class VIPStoreActivity extends BaseTwoPInviteActivity implements VipStoreView {

    private static final Logger LOGGER = LoggerFactory.getLogger(VIPStoreActivity.class);

    ActRenmetoVipStoreLayoutBinding binding;
    private VipStorePresenter presenter;

    /**
     * Carries timeoutRunnable, posted by beginPurchase. onDestroy removes all callbacks and then
     * sets this to null.
     */
    private Handler handler = new Handler();
    /**
     * Delay before timeoutRunnable runs: 20 * 1000 = 20,000 ms.
     */
    private long timeoutMillis = 20 * 1000;
    /**
     * Cancelled in onDestroy only when it is non-null.
     */
    CountDownTimer countDownTimer = null;
    private String sourceType;
    private String anchorKey;
    Dialog loadingDialog;
    private String backendStoreResource;
    PrimeEquityAdapter equityAdapter;
    private PrimeProductAdapter productAdapter;
    /**
     * -1 means no product row is selected, and VipCountdownTimer only writes to a row when this is
     * above -1.
     */
    int selectedPosition = -1;
    /**
     * True from onSaveInstanceState until the next onResume.
     */
    private boolean stateSaved;
    /**
     * Set by onPurchaseSuccess. When true, onDestroy skips the StickerEvent.
     */
    private boolean purchased = false;


    /**
     * Dismisses the loading dialog once the purchase timeout expires, doing nothing if the dialog
     * does not exist.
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
     * Dismisses the loading dialog first, then opens a non-success VipSubStateDialog with the
     * given message and button text. Its action runs onSubStateDismissed before closing the
     * dialog.
     */
    @Override
    public void showSubscriptionState(String message, String buttonText) {
        loadingDialog.dismiss();
        VipSubStateDialog dialog = VipSubStateDialog.Companion.newInstance(false, message, buttonText);
        dialog.setOnActionCallback(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                onSubStateDismissed();
                dialog.dismiss();
                return null;
            }
        });
        dialog.showDialog(getSupportFragmentManager());

    }

    /**
     * Empty hook shared by the subscription dialog's action and the banner click, so both run the
     * same code.
     */
    public void onSubStateDismissed() {
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(R.anim.anim_scale_alpha_entry, R.anim.slide_to_bottom);
    }

    /**
     * tag becomes the success dialog's message, with empty button text. purchased is set after the
     * dialog is shown, which stops the StickerEvent in onDestroy.
     */
    @Override
    public void onPurchaseSuccess(String tag) {
        LOGGER.debug("onVipPurchaseSuccess()");
        loadingDialog.dismiss();
        VipSubStateDialog dialog = VipSubStateDialog.Companion.newInstance(true, tag, "");
        dialog.setOnActionCallback(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                dialog.dismiss();
                return null;
            }
        });
        dialog.showDialog(getSupportFragmentManager());
        purchased = true;
    }

    /**
     * Shows the loading dialog rather than hiding it, then clears PrimeHelper's pending purchase.
     */
    @Override
    public void onPurchaseFailed() {
        loadingDialog.show();
        PrimeHelper.getInstance().clearPending();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActRenmetoVipStoreLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Applies the base activity's default window insets to the root layout.
        this.applyDefaultInsetsTo(binding.rootLayout);

        // The presenter is assigned before presenter.onCreate, and onStart, onDestroy and
        // beginPurchase all read this field.
        this.setPresenter(new VipStorePresenter2(VIPStoreActivity.this));
        presenter.onCreate();

        sourceType = getIntent().getStringExtra("SOURCE_TYPE");
        anchorKey = getIntent().getStringExtra("ANCHOR_KEY");
        backendStoreResource = getIntent().getStringExtra("BACKEND_STORE_RESOURCE");

        if (!TextUtils.isEmpty(sourceType)) {
            LOGGER.debug("enter vip source:{}", sourceType);
            // Logged only for a non-empty source. The second parameter is the VIP flag as the text
            // "true" or "false".
            EventTracker.logEventWithTwoParamsAgain(
                    "VIP_PAGE_SHOW",
                    "from",
                    sourceType,
                    "is_membership_period",
                    String.valueOf(PrimeHelper.getInstance().isVip())
                    );

        }
        // Written on every entry, using TimeUtils for the current time in milliseconds.
        PreferenceStore.getDefaultInstance().putLong("LAST_ENTER_VIP_STORE",
                TimeUtils.getNowMillis());

        loadingDialog = LoadingDialogHelper.getInstance().createLoadingDialog(this);
        loadingDialog.show();
        final DisplayMetrics dm = AppContextHolder.Companion.getContext().getResources().getDisplayMetrics();
        // The integer division runs before the multiply, so the remainder is dropped. For example,
        // with width 1080 px and 28 dp = 77 px at density 2.75: 1003 / 166 = 6, and 6 * 25 = 150
        // px.
        final ViewGroup.LayoutParams layoutParams = binding.bannerView.getLayoutParams();
        // banner height follows a 166:25 ratio of the available width
        layoutParams.height = (dm.widthPixels - SizeUtils.dp2px(28f)) / 166 * 25;
        binding.bannerView.setLayoutParams(layoutParams);
        binding.backButton.setOnClickListener(view -> {
            NBSActionInstrumentation.onClickEventEnter(view);
            finish();
            NBSActionInstrumentation.onClickEventExit();
        });
        // Tapping the banner runs the same hook as the subscription dialog's action.
        binding.bannerView.setOnClickListener(view -> {
            NBSActionInstrumentation.onClickEventEnter(view);
            onSubStateDismissed();
            NBSActionInstrumentation.onClickEventExit();
        });

        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Posts a SpareEvent, destroys the presenter, cancels any countdown, then clears and drops the
     * handler. After super.onDestroy, a StickerEvent is posted only when nothing was bought and
     * the source is "sticker". The constant-first equals also covers a null source.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().post(new SpareEvent());
        presenter.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        handler = null;
        super.onDestroy();
        if (!purchased) {
            if ("sticker".equals(sourceType)) {
                EventBus.getDefault().post(new StickerEvent());
            }
        }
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
        presenter.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void updateUserInfo(OldUser user) {
        // Shows the membership text when getIsVip is true and the expired text otherwise.
        binding.membershipStateText.setText(ResourceUtils.getString(user.getIsVip()? R.string.prime_membership_state : R.string.prime_expired_big));
        Glide.with(this).load(user.getMiniAvatar()).apply(new com.bumptech.glide.request.RequestOptions().centerCrop()).into(binding.avatarImage);
        binding.nameText.setText(user.getFirstName());
        // A gender of exactly "M" gets the male icon. Any other value, null included, gets the
        // female icon.
        binding.genderImage.setImageResource("M".equals(user.getGender())
                ? R.drawable.ic_male_own : R.drawable.ic_female_own);
        binding.coinText.setText(String.valueOf(user.getMoney()));
    }

    public void setPresenter(VipStorePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Needs onCreate to have built the loading dialog and the handler to still exist. The timeout
     * dismisses the dialog after 20 s even when the presenter has not answered.
     */
    public void beginPurchase(PrimeProduct product) {
        loadingDialog.show();
        handler.postDelayed(timeoutRunnable, timeoutMillis);
        presenter.purchaseProduct(sourceType, product, backendStoreResource);
    }

}
