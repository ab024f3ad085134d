/*
 * Shows the full-screen store: a two-column product grid, a header chosen by the launch extras, a
 * free-coins entry and a lottery wheel loaded into a web view from a ViewStub. onCreate reads the
 * intent extras and creates a StorePresenter, which fills the page through the StoreView methods;
 * each onResume reloads the user after 800 ms. A purchase either goes to web pay, whose result
 * comes back in onActivityResult, or shows a loading dialog with a 20 s timeout while the
 * presenter buys. On success both paths end in onPayFinished. The purchasing flag blocks closing
 * while a payment is in flight, and exitPage may show an exit ad or a retain dialog before the
 * page closes.
 */
package com.renmeto.videochat.app.mvp.store;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.AppConstants;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.BackendStoreParamsBean;
import com.renmeto.videochat.app.data.FreeProduct;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.PayInfo;
import com.renmeto.videochat.app.data.Top100Girl;
import com.renmeto.videochat.app.data.request.ReCallRetainMessageRequest;
import com.renmeto.videochat.app.data.response.GetStoreItemResponse;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.helper.RemoteConfigHelper;
import com.renmeto.videochat.app.helper.RemoteConfigManager;
import com.renmeto.videochat.app.helper.WebPayManager;
import com.renmeto.videochat.app.modules.ads.AdsManager;
import com.renmeto.videochat.app.modules.lottery.LotteryConfigChangeEvent;
import com.renmeto.videochat.app.modules.lottery.LotteryHelper;
import com.renmeto.videochat.app.modules.lottery.LotteryRuleDialog;
import com.renmeto.videochat.app.modules.lottery.LotteryWebView;
import com.renmeto.videochat.app.modules.points.PointsExchangeActivity;
import com.renmeto.videochat.app.mvp.common.BasePaymentActivity;
import com.renmeto.videochat.app.mvp.videoanswer.utils.FakePcUtils;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.JsonUtil;
import com.renmeto.videochat.app.util.LoadingDialogHelper;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.ReportParams;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.ServerReporter;
import com.renmeto.videochat.app.util.SpanUtils;
import com.renmeto.videochat.app.util.StringUtils;
import com.renmeto.videochat.app.util.ThreadExecutor;
import com.renmeto.videochat.app.util.TimeUtils;
import com.renmeto.videochat.app.util.ToastUtils;
import com.renmeto.videochat.app.widget.dialog.BaseCommonDialog;
import com.renmeto.videochat.app.widget.firstrecharge.FirstRechargeHelper;
import com.renmeto.videochat.app.widget.firstrecharge.FirstRechargeListener;
import com.renmeto.videochat.app.widget.recycleview.HeaderRecyclerAdapter;
import com.renmeto.videochat.databinding.ActStoreBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import app.analytics.EventTracker;
import app.config.BooleanChangeEvent;
import app.config.GiftSelection;
import app.config.SpareEvent;
import app.config.StoreCloseEvent;
import app.config.TextHolder;
import app.config2.AdInfo;
import gift.GiftDownloader;

import com.bumptech.glide.request.RequestOptions;

import callback.FetchCallback;
import callback.ResultCallback;
import callback.UserCallbacks;

import recharge.RechargePrompter;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class StoreActivity extends BasePaymentActivity implements StoreView {

    /**
     * Package-visible so that LotteryWebCallback logs through the same logger.
     */
    static final Logger logger = LoggerFactory.getLogger(StoreActivity.class);
    private StorePresenter storePresenter;

    /**
     * True from startPayWait until the payment succeeds, fails or times out. While it is set,
     * onCloseClick and exitPage ignore closes, and showStoreItems and showFreeProduct leave the
     * loading dialog open.
     */
    private boolean purchasing;
    /**
     * Set once a purchase completes. It stops exitPage from offering the exit ad and makes the
     * page's result RESULT_OK.
     */
    private boolean paySuccess;
    private Dialog loadingDialog;
    private PayInfoAdapter payInfoAdapter;
    private AppConstants.StoreChannel storeChannel;
    private AppConfigInformation.Gift gift;
    /**
     * Optional FILTER_MAP extra, copied into every PayInfo this page builds.
     */
    private HashMap<String, String> filterMap;
    /**
     * JSON from the BACK_END_STORESOURCE extra; updateBackendParams rewrites it with the
     * redeem-popup flag before each purchase.
     */
    private String backendSourceParams;
    /**
     * STORE_SHOW_TYPE extra. A value of 1 loads the top girls and then the match coins, and 2 to 4
     * build the call-fee header. It also picks the title of the retain dialog.
     */
    private int showType;
    private String pcGirlAvatar;
    private long pcTargetUid;
    private String retainText;
    private int pcFee;
    /**
     * Whether the retain dialog is still owed on exit. It is cleared by a purchase, by a
     * TextHolder event, or when the dialog is shown.
     */
    private boolean isRetain;
    /**
     * Set when the user accepts the retain dialog; it is reported in STORE_ENTER and written into
     * the backend params of later purchases.
     */
    private boolean redeemPopup;
    private ActStoreBinding binding;
    /**
     * The first free product received, kept only for the free_coins field of STORE_ENTER.
     */
    @Nullable
    private FreeProduct freeProduct;
    private String discountType = "";
    private String convId = "";

    /**
     * Runs the payment timeout and the delayed finish after payment. onDestroy clears it and sets
     * it to null, so onPayFinished checks it before posting.
     */
    private Handler handler4 = new Handler();
    /**
     * How long, in ms, the loading dialog waits for a payment before dismissLoadingRunnable clears
     * purchasing.
     */
    private long timeoutMs = 20000;
    /**
     * Stays undefined unless PAGE_FROM is passed; in that case onPayFinished passes true to
     * RechargePrompter.onRecharged.
     */
    private AppConstants.CallType pageFrom = AppConstants.CallType.undefined;
    private FirstRechargeListener firstRechargeListener = null;

    /**
     * Shows the free-coins entry only while the novice points offer is available, and reports an
     * impression each time it is shown. The ads listener calls it again, so the button follows
     * cooldown and reward-config changes.
     */
    private void bindRechargeEntry() {
        if (AdsManager.INSTANCE.isPointsNoviceAvailable()) {
            binding.freeCoinsEntranceLayout.entranceButton.setVisibility(View.VISIBLE);
            AnalyticsTracker2.create("ad_enter_source_show").addParam("source", "full_store").report();
        } else {
            binding.freeCoinsEntranceLayout.entranceButton.setVisibility(View.GONE);
        }
        binding.freeCoinsEntranceLayout.entranceButton.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            // Fast repeat taps are dropped; the instrumentation exit call is made on both paths.
            if (ClickUtils.isFastClick()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            PointsExchangeActivity.Companion.launch(this, "recharge_page");
            NBSActionInstrumentation.onClickEventExit();
        });
    }

    /**
     * The FROM extra; when it is non-empty it overrides the channel-derived originSource.
     */
    private String fromSource = "";
    /**
     * Origin tag for analytics events; LotteryWebCallback reads it too.
     */
    String originSource = "";
    /** 抽奖转盘只自动滚动一次 */
    private boolean scrolledToLottery = false;

    /**
     * Payment timeout posted by startPayWait. After timeoutMs it closes the loading dialog and
     * clears purchasing, so the page can be closed again.
     */
    private Runnable dismissLoadingRunnable = new Runnable() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            if (loadingDialog == null) {
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }
            loadingDialog.dismiss();
            purchasing = false;
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };

    /**
     * Handles taps in the product grid. When a timed offer's countdown ends, it reloads the
     * current user through the presenter.
     */
    private PayInfoAdapter.ActionListener payInfoListener = new PayInfoAdapter.ActionListener() {
        @Override
        public void onCountdownFinished() {
            if (storePresenter != null) {
                storePresenter.loadCurrentUser();
            }
        }

        @Override
        public void onItemClicked(GetStoreItemResponse product) {
            // Special type -2 is claimed through receiveFreeProduct2 rather than paid for; the
            // loading dialog is shown first.
            if (product.getSpecialType() == -2) {
                if (storePresenter != null) {
                    loadingDialog.show();
                    storePresenter.receiveFreeProduct2(product);
                }
                return;
            }
            purchaseProduct(product);
        }
    };

    /**
     * Ensures STORE_ENTER is logged only on the first showFreeProduct call.
     */
    private boolean freeProductShown = false;

    /**
     * Re-evaluates the free-coins entry when the ad cooldown ends or the reward config changes. It
     * is registered in initViews and removed in onDestroy.
     */
    private AdsManager.AdsListener adListener = new AdsManager.AdsListenerAdapter() {
        @Override
        public void onCoolDownFinished() {
            super.onCoolDownFinished();
            bindRechargeEntry();
        }

        @Override
        public void onRewardConfigChanged(@Nullable AdInfo newItem) {
            bindRechargeEntry();
        }
    };

    /**
     * The lottery views stay null until inflateLottery inflates the ViewStub; LotteryWebCallback
     * reads them directly.
     */
    View lotteryContainer;
    LotteryWebView lotteryWebView;
    LottieAnimationView lotteryAnimView;
    ImageView lotteryPlaceholder;
    /**
     * Taken from hasUsedChance in onCreate. When it is true, showStoreItems scrolls once to the
     * wheel; when it is false, onCreate evaluates the lottery entry at once.
     */
    private boolean lotteryAvailable = false;
    /** 延迟关闭抽奖转盘标记：倒计时结束时抽奖结果还未到达 */
    boolean pendingLotteryClose = false;
    /**
     * Set by the exit ad's closing callback, so exitPage does not offer the ad a second time.
     */
    private boolean exitAdShown = false;

    private void setupProductList() {
        payInfoAdapter = new PayInfoAdapter(payInfoListener);
        HeaderRecyclerAdapter adapter = new HeaderRecyclerAdapter(payInfoAdapter);
        // Two columns; HeaderRecyclerAdapter wraps the product adapter.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
    }

    private void initViews() {
        setupProductList();

        loadingDialog = LoadingDialogHelper.getInstance().createLoadingDialog(this);
        // Shown at once; showStoreItems or showFreeProduct dismisses it unless a purchase is in
        // progress.
        loadingDialog.show();

        bindRechargeEntry();

        AdsManager.INSTANCE.addAdsListener(adListener);

        binding.emptyLayout.emptyButton.setOnClickListener(this::onEmptyClick);
        binding.titleLayout.closeButton.setOnClickListener(this::onCloseClick);
    }

    /**
     * Full lottery teardown for onDestroy. hideLottery destroys the web view, the win animation is
     * cancelled and dropped, and the lottery config is refreshed.
     */
    private void releaseLottery() {
        hideLottery();
        if (lotteryAnimView != null) {
            lotteryAnimView.cancelAnimation();
            lotteryAnimView = null;
        }

        LotteryHelper.INSTANCE.refreshConfig();
    }

    /**
     * Returns true when AdsManager takes over the exit, and exitPage then stops. The second
     * callback marks the ad as shown and finishes the page.
     */
    private boolean tryShowExitAd() {
        if (AdsManager.INSTANCE.tryShowExitConfirm(() -> {
            return null;
        }, () -> {
            exitAdShown = true;
            finish();
            return null;
        })) {
            return true;
        }
        return false;
    }

    /**
     * The shared end of a successful payment. It marks the payment done, finishes the page and
     * notifies RechargePrompter. The page finishes at once for the pc_popup and private_locked
     * channels, and otherwise 1500 ms later through handler4. The rebuy_popup channel also fetches
     * the repurchase flag and posts it as a BooleanChangeEvent.
     */
    private void onPayFinished(OldUser oldUser) {

        long lastShowPrimeGuideBar = oldUser.getLastShowPrimeGuideBar();
        // A non-VIP user is stamped only when the last stamp was not today, so the save happens at
        // most once a day.
        if (!oldUser.getIsVip() && TimeUtils.isNotToday(lastShowPrimeGuideBar)) {
            oldUser.setLastShowPrimeGuideBar(TimeUtils.now());
            CurrentUserHelper.getInstance().set(oldUser, new ResultCallback.UserSaveCallback());
        }

        // With paySuccess set and isRetain cleared, exitPage will neither show the retain dialog
        // nor offer the exit ad.
        paySuccess = true;
        isRetain = false;

        if (AppConstants.StoreChannel.pc_popup.equals(storeChannel)) {
            finish();
        }
        // Cleared so that onCloseClick and exitPage stop ignoring closes.
        purchasing = false;

        if (handler4 != null) {
            handler4.postDelayed(this::finish, 1500);
        }

        if (AppConstants.StoreChannel.rebuy_popup == storeChannel) {
            RemoteConfigManager.getInstance().getRepurchase(
                new FetchCallback.SimpleFetchCallback<Boolean>() {
                    @Override
                    public void onFetched(Boolean hasRepurchase) {
                        if (hasRepurchase != null) {
                            BooleanChangeEvent.post(hasRepurchase);
                        }
                    }
                }
            );
        }

        // A missing PAGE_FROM extra counts as a launch from a link.
        boolean launchFromLink = AppConstants.CallType.undefined == pageFrom;
        RechargePrompter.INSTANCE.onRecharged(launchFromLink);

        if (AppConstants.StoreChannel.private_locked == storeChannel) {
            finish();
        }
    }

    /**
     * A null payInfo does nothing. Otherwise it shows the loading dialog, sets purchasing, arms
     * the 20 s timeout and asks the presenter to buy. onPurchaseSuccess or showPurchaseError later
     * dismisses the dialog.
     */
    private void startPayWait(@Nullable PayInfo payInfo) {
        if (payInfo == null) return;

        loadingDialog.show();
        purchasing = true;
        handler4.postDelayed(dismissLoadingRunnable, timeoutMs);

        storePresenter.purchase(payInfo);
    }

    /**
     * Replaces the product list with the retry button; exitPage checks that button's visibility to
     * skip the retain dialog.
     */
    @Override
    public void showLoadError() {
        loadingDialog.dismiss();
        binding.scrollView.setVisibility(View.GONE);
        binding.emptyLayout.emptyButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        finish();
        overridePendingTransition(R.anim.enter_from_up, R.anim.exit_to_down);
        ActivityNavigator.openLoginClearTask(this);
    }

    @Override
    public void showMatchCoins(List<Top100Girl> top100GirlList, int matchCoins) {
        // The three avatars need at least three girls. With fewer, the avatar row stays hidden,
        // but the match-coins text below is still set.
        if (top100GirlList != null && top100GirlList.size() > 2) {
            RequestOptions options = new RequestOptions().centerCrop()
                                   .placeholder(R.mipmap.call_button_bg_icon);

            // The header lottery entry shows only while no lottery is active; refreshLotteryEntry
            // hides it when the wheel is shown.
            if (!LotteryHelper.INSTANCE.isLotteryActive()) {
                binding.head1Layout.lotteryEntry.setVisibility(View.VISIBLE);
            }

            binding.head1Layout.girlAvatar1.setVisibility(View.VISIBLE);
            binding.head1Layout.girlAvatar2.setVisibility(View.VISIBLE);
            binding.head1Layout.girlAvatar3.setVisibility(View.VISIBLE);
            binding.head1Layout.topGirlsLayout.setVisibility(View.VISIBLE);

            Glide.with(this).load(top100GirlList.get(0).getIcon()).apply(options).into(binding.head1Layout.girlAvatar1);
            Glide.with(this).load(top100GirlList.get(1).getIcon()).apply(options).into(binding.head1Layout.girlAvatar2);
            Glide.with(this).load(top100GirlList.get(2).getIcon()).apply(options).into(binding.head1Layout.girlAvatar3);
        }
        String des = ResourceUtils.getString(R.string.free_gems);
        // Both the coin count and the gems label are highlighted in yellow; for example,
        // matchCoins 50 highlights the substring "50".
        String s = ResourceUtils.getFormattedString(R.string.free_gems_text_2, matchCoins, des);
        CharSequence sequence = SpanUtils.highlight(s,
            matchCoins + "",
            des,
            ResourceUtils.getColor(R.color.color_text_yellow_FFDB00),
            ResourceUtils.getColor(R.color.color_text_yellow_FFDB00));
        binding.head1Layout.descText.setText(sequence);

    }

    /**
     * Only the first call records the product and logs STORE_ENTER. Later calls only dismiss the
     * loading dialog when no purchase is running.
     */
    @Override
    public void showFreeProduct(FreeProduct product) {
        if (!freeProductShown) {
            freeProductShown = true;
            freeProduct = product;
            trackStoreEnter();
        }
        if (!purchasing) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Logs STORE_ENTER with the origin, discount type, redeem flag and conversation id, and adds
     * free_coins only when a free product is known. The retain dialog's accept button calls it
     * again, so a second event then reports is_redeem_popup as true.
     */
    private void trackStoreEnter() {
        if (freeProduct != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("origin", originSource);
            map.put("discount_type", discountType);
            map.put("free_coins", String.valueOf(freeProduct.getGem()));
            map.put("is_redeem_popup", redeemPopup ? "true" : "false");
            map.put("convo_id", convId);
            EventTracker.logEventWithMap(
                "STORE_ENTER",
                map
            );
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("origin", originSource);
            map.put("discount_type", discountType);
            map.put("is_redeem_popup", redeemPopup ? "true" : "false");
            map.put("convo_id", convId);
            EventTracker.logEventWithMap(
                "STORE_ENTER",
                map
            );
        }
    }

    @Override
    public void showTopGirls(List<Top100Girl> top100GirlList) {
        // Only show type 1 goes on to load the match coins.
        if (1 == showType) {
            storePresenter.loadMatchCoins();
        }
    }

    @Override
    public void showStoreItems(List<GetStoreItemResponse> items) {
        binding.emptyLayout.emptyButton.setVisibility(View.GONE);
        binding.scrollView.setVisibility(View.VISIBLE);
        binding.frameLayout.setVisibility(View.VISIBLE);

        // The first product load evaluates the lottery entry if the wheel has not been inflated
        // yet.
        if (lotteryContainer == null) {
            refreshLotteryEntry();
        }

        if (payInfoAdapter != null) {
            payInfoAdapter.setItems(items);
        }

        // 首次加载商品后延迟滚动到抽奖转盘位置
        if (!scrolledToLottery && binding.scrollView.getScrollY() == 0 && lotteryAvailable) {
            // Set before the delayed scroll is posted, so a reload during the 100 ms delay cannot
            // queue a second scroll.
            scrolledToLottery = true;

            ThreadExecutor.postDelayed(() -> {
                binding.scrollView.scrollTo(0, DensityUtils.dpToPx(342.0F));
                logger.debug("lottery 抽奖转盘自动滚动到底部: {}");
            }, 100);
        }

        // The loading dialog stays up while a payment is pending; the payment result or the
        // timeout then dismisses it.
        if (!purchasing) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Fills the first-recharge card from the item, or hides the card when the item is null. The
     * struck-through original price is hidden when the discount proportion is exactly 1.0.
     * Otherwise it comes from the store price and one minus the proportion; for example, a
     * proportion of 0.8 passes 0.2.
     */
    @Override
    public void showLotteryItem(GetStoreItemResponse data) {
        if (data != null) {
            binding.firstRechargeLayout.content.setVisibility(View.VISIBLE);
            binding.firstRechargeLayout.container.setVisibility(View.VISIBLE);
            binding.firstRechargeLayout.discountText.setText(
                Html.fromHtml(data.getDiscount())
            );
            binding.firstRechargeLayout.gemCountText.setText(String.valueOf(data.getGemcount()));
            binding.firstRechargeLayout.priceText.setText(data.getStorePrice());
            binding.firstRechargeLayout.originalPriceText.getPaint().setFlags(
                Paint.STRIKE_THRU_TEXT_FLAG
            );
            if (data.getDiscountProportion() == 1.0f) {
                binding.firstRechargeLayout.originalPriceText.setVisibility(View.GONE);
            } else {
                binding.firstRechargeLayout.originalPriceText.setVisibility(View.VISIBLE);
                binding.firstRechargeLayout.originalPriceText.setText(
                    StringUtils.formatDiscountedPrice(data.getStorePrice(), 1.0f - data.getDiscountProportion())
                );
            }
            // The card buys the same item through purchaseProduct, so web pay and the lottery
            // parameters apply here too.
            binding.firstRechargeLayout.buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    purchaseProduct(data);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            binding.firstRechargeLayout.content.setVisibility(View.GONE);
            binding.firstRechargeLayout.container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPaymentFailure() {
        ToastUtils.showLong(ResourceUtils.getString(R.string.payment_failed_hint));
    }

    /**
     * Exit runs in this order. An exit ad may take over, unless a payment succeeded or the ad was
     * already shown. A pending payment blocks the exit. An owed retain dialog is shown once, but
     * not when the load-error retry button is visible. Otherwise the page finishes with RESULT_OK
     * after a purchase or RESULT_CANCELED without one, and posts StoreCloseEvent.
     */
    @Override
    public void exitPage() {
        if (!paySuccess && !exitAdShown && tryShowExitAd()) {
            return;
        }

        if (purchasing) {
            return;
        }

        // 进入退回奖励二次弹窗
        if (isRetain && binding.emptyLayout.emptyButton.getVisibility() != View.VISIBLE) {
            isRetain = false;
            showRetainDialog();
            return;
        }
        setResult(paySuccess ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        // Any exception from finishing, posting the event or the transition is caught and ignored.
        try {
            finish();
            EventBus.getDefault().post(new StoreCloseEvent());
            overridePendingTransition(R.anim.enter_from_up, R.anim.exit_to_down);
        } catch (Exception e) {
        }
    }

    /**
     * Handles request code 133. CONFIG_STATE 10000 continues with an in-app payment using the
     * PayInfo stored in WebPayManager. Under 10001 the user is refreshed, the CONFIG_DATA text
     * fills the success bar, a GiftSelection is posted and onPayFinished runs. Any other code or
     * result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 133) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    int configState = data.getIntExtra("CONFIG_STATE", 0);
                    if (configState == 10000) {
                        PayInfo payInfo = WebPayManager.getInstance().getPayInfo();
                        startPayWait(payInfo);
                    } else if (configState == 10001) {
                        FakePcUtils.INSTANCE.setSending(false);
                        String b = data.getStringExtra("CONFIG_DATA");
                        CurrentUserHelper.getInstance().refresh();
                        CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
                            @Override
                            public void onUserLoaded(OldUser oldUser) {
                                if (!TextUtils.isEmpty(b)) {
                                    showCommonTopBar(0, ResourceUtils.getFormattedString(R.string.txt_toast_payment_success,
                                        b), 5000);
                                }
                                GiftDownloader.INSTANCE.checkLoad(oldUser.getMoney());
                                GiftSelection giftSelection = new GiftSelection();
                                giftSelection.setGiftId(oldUser.getMoney());
                                // The STORE_GIFT gift is attached only when the refreshed balance
                                // covers its price; the selection is posted either way.
                                if (gift != null && oldUser.getMoney() >= gift.getPrice()) {
                                    giftSelection.setGift(gift);
                                }
                                EventBus.getDefault().post(giftSelection);
                                onPayFinished(oldUser);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * A TextHolder event cancels the retain dialog for this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyProductSuccess(TextHolder event) {
        isRetain = false;
    }

    /**
     * Closes directly, skipping exitPage's exit ad and retain dialog. Fast taps and taps during a
     * payment are ignored.
     */
    public void onCloseClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (ClickUtils.isFastClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        } else {
            if (purchasing) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            } else {
                finish();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Posted through runOnMainThread. The lottery state for the bought product is reset before the
     * success bar is shown and onPayFinished runs.
     */
    @Override
    public void onPurchaseSuccess(OldUser user, int gemCount, PayInfo payInfo) {
        ThreadExecutor.runOnMainThread(() -> {
            // 处理抽奖相关数据
            LotteryHelper.INSTANCE.resetAfterPurchase(payInfo.getProductId());

            loadingDialog.dismiss();
            showCommonTopBar(0, ResourceUtils.getFormattedString(R.string.txt_toast_payment_success,
                gemCount), 5000);
            onPayFinished(user);
        });
    }

    /**
     * Every error clears purchasing and closes the dialog; only UserCancelPay shows no failure
     * bar.
     */
    @Override
    public void showPurchaseError(final String errorMsg) {
        ThreadExecutor.runOnMainThread(() -> {
            loadingDialog.dismiss();
            purchasing = false;
            if (!"UserCancelPay".equals(errorMsg)) {
                showCommonTopBarWithoutCurrent(0, ResourceUtils.getString(R.string.txt_toast_payment_failure),
                    5000);
            }
        });
    }

    @Override
    public void updateMoney(int gemCount) {
        binding.titleLayout.coinsText.setText(String.valueOf(gemCount));
    }

    /**
     * The views are built before the extras check, so a launch without extras creates them and
     * then finishes at once.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActStoreBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        applyDefaultInsetsTo(binding.titleLayout.getRoot());

        initViews();

        gift = null;
        // The page cannot be configured without extras, so it finishes immediately.
        if (getIntent() == null || getIntent().getExtras() == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        Bundle extras = getIntent().getExtras();
        if (extras.containsKey("FILTER_MAP")) {
            filterMap = (HashMap<String, String>) extras.getSerializable("FILTER_MAP");
        }
        storeChannel = (AppConstants.StoreChannel) extras.getSerializable("STORE_CHANNEL");
        discountType = extras.getString("discount_type", "");
        if (extras.getSerializable("STORE_GIFT") instanceof AppConfigInformation.Gift) {
            gift = (AppConfigInformation.Gift) extras.getSerializable("STORE_GIFT");
        }
        if (extras.containsKey("PAGE_FROM")) {
            pageFrom = (AppConstants.CallType) extras.getSerializable("PAGE_FROM");
        }
        if (extras.containsKey("BACK_END_STORESOURCE")) {
            backendSourceParams = extras.getString("BACK_END_STORESOURCE");
        }
        if (extras.containsKey("PC_FEE")) {
            pcFee = extras.getInt("PC_FEE");
            binding.secondaryText.setVisibility(View.VISIBLE);
            // PC_FEE also shows the fee as "<fee>/Min"; for example, 60 gives "60/Min".
            binding.secondaryText.setText(pcFee + "/Min");
        }
        if (extras.containsKey("STORE_SHOW_TYPE")) {
            showType = extras.getInt("STORE_SHOW_TYPE");
        }
        if (extras.containsKey("STORE_IS_RETAIN")) {
            isRetain = extras.getBoolean("STORE_IS_RETAIN");
        }
        if (extras.containsKey("STORE_RETAIN_STRING")) {
            retainText = extras.getString("STORE_RETAIN_STRING");
        }
        if (extras.containsKey("STORE_PC_GIRL_AVATAR")) {
            pcGirlAvatar = extras.getString("STORE_PC_GIRL_AVATAR");
        }
        if (extras.containsKey("STORE_PC_TARGET_UID")) {
            pcTargetUid = extras.getLong("STORE_PC_TARGET_UID");
        }
        if (extras.containsKey("FROM")) {
            fromSource = extras.getString("FROM");
        }
        // originSource defaults to the channel's tag, and a non-empty FROM extra replaces it.
        originSource = ReportParams.getSourceTag(storeChannel);
        if (!fromSource.isEmpty()) {
            originSource = fromSource;
        }
        convId = extras.getString("CONV_ID", "");

        storeChannel = (AppConstants.StoreChannel) extras.getSerializable("STORE_CHANNEL");

        // Created only after the extras are parsed, because it takes gift and is then given
        // storeChannel.
        storePresenter = new StorePresenter(StoreActivity.this, this, gift);
        storePresenter.onCreate();
        storePresenter.setPaymentType(storeChannel);
        paySuccess = false;
        // Show type 1 starts the top-girls load, and types 2 to 4 build the call-fee header at
        // once.
        if (1 == showType) {
            storePresenter.loadTopGirls();
        } else if (2 == showType || 3 == showType || 4 == showType) {
            showProductHeader();
        }

        // The guard avoids registering the same subscriber twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // When this is true, the entry is evaluated on the first showStoreItems instead, because
        // lotteryContainer is still null then.
        lotteryAvailable = LotteryHelper.INSTANCE.hasUsedChance();

        if (!lotteryAvailable) {
            refreshLotteryEntry();
        }

        ServerReporter.INSTANCE.reportTalentStart("26", pcTargetUid);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Header for show types 2 to 4: the STORE_PC_GIRL_AVATAR image and the per-minute fee text,
     * with the fee and the unit highlighted.
     */
    private void showProductHeader() {
        RequestOptions options = new RequestOptions().centerCrop()
                               .placeholder(R.mipmap.call_button_bg_icon);

        if (!LotteryHelper.INSTANCE.isLotteryActive()) {
            binding.head1Layout.lotteryEntry.setVisibility(View.VISIBLE);
        }
        binding.head1Layout.pcAvatar.setVisibility(View.VISIBLE);
        binding.head1Layout.descLayout.setVisibility(View.VISIBLE);

        String des = ResourceUtils.getString(R.string.call_unit_min);
        String s = ResourceUtils.getFormattedString(R.string.call_fee_hint, pcFee, des);
        CharSequence sequence = SpanUtils.highlight(s,
            pcFee + "",
            des,
            ResourceUtils.getColor(R.color.color_text_yellow_FFDB00),
            ResourceUtils.getColor(R.color.color_text_yellow_FFDB00));

        binding.head1Layout.descText.setText(sequence);

        Glide.with(this).load(pcGirlAvatar).apply(options).into(binding.head1Layout.pcAvatar);
    }

    /**
     * Offered at most getRetentionPopupTimes times per user, counted under STORE_RETAIN_NUM plus the
     * uid. The count and time are saved before the dialog shows. Past the limit the page just
     * closes.
     */
    private void showRetainDialog() {
        int num = PreferenceStore.getDefaultInstance().getInt(
            "STORE_RETAIN_NUM" + CurrentUserHelper.getInstance().getCurrentUid(),
            0);
        if (num < RemoteConfigHelper.getInstance().getRetentionPopupTimes()) {
            PreferenceStore.getDefaultInstance().putInt("STORE_RETAIN_NUM" + CurrentUserHelper.getInstance().getCurrentUid(),
                num + 1);
            PreferenceStore.getDefaultInstance().putLong("STORE_RETAIN_TIME" + CurrentUserHelper.getInstance().getCurrentUid(),
                TimeUtils.now());

            BaseCommonDialog.Builder builder = new BaseCommonDialog.Builder();

            // Show types 1 to 4 use fixed titles; any other type uses the STORE_RETAIN_STRING text
            // when it is present.
            if (1 == showType) {
                builder.setTitle(ResourceUtils.getString(R.string.store_retain_string_1));
            } else if (2 == showType) {
                builder.setTitle(ResourceUtils.getString(R.string.store_retain_string_3));
            } else if (3 == showType) {
                builder.setTitle(ResourceUtils.getString(R.string.store_retain_string_2));
            } else if (4 == showType) {
                builder.setTitle(ResourceUtils.getString(R.string.store_retain_string_5));
            } else if (!TextUtils.isEmpty(retainText)) {
                builder.setTitle(retainText);
            }
            StoreActivity activity = this;
            builder.setPositiveButton(ResourceUtils.getString(R.string.get_coins), () -> {
                     EventTracker.logEventWithTwoParams("STORE_REDEEM_POPUP_ACTION",
                         "action",
                         "yes",
                         "source",
                         originSource);
                    // Accepting keeps the page open and logs STORE_ENTER again with the redeem
                    // flag now true. updateBackendParams also carries the flag into later
                    // purchases.
                    activity.redeemPopup = true;
                    trackStoreEnter();
                     return null;
                 }).setNegativeButton(ResourceUtils.getString(R.string.no), () -> {
                     EventTracker.logEventWithTwoParams("STORE_REDEEM_POPUP_ACTION",
                         "action",
                         "no",
                         "source",
                         originSource);
                     activity.finish();
                    // Declining closes the page. For show types 2 to 4 with a target uid it also
                    // sends a recall request, type 2 for show type 4 and type 1 for types 2 and 3,
                    // and ignores the response.
                    if (((2 == showType) || (4 == showType) || (3 == showType)) && pcTargetUid != 0) {
                         ReCallRetainMessageRequest request = new ReCallRetainMessageRequest();
                         request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
                         request.setType(4 == activity.showType ? 2 : 1);
                         request.setTargetUid(pcTargetUid);
                         ApiClient2.getApiService().recallRetainMessage(request).enqueue(new ApiClient2.IgnoreResponseCallback<>());
                     }
                     return null;
                 }).setDismissible(false).build();
            BaseCommonDialog retainDialog = new BaseCommonDialog(builder);
            retainDialog.showDialog(getSupportFragmentManager());
            EventTracker.logEventWithParam("STORE_REDEEM_POPUP_SHOW",
                "source",
                originSource);
        } else {
            finish();
        }
    }

    /**
     * Package-visible so that LotteryWebCallback can buy. It builds the PayInfo from the product
     * and the page's extras, refreshing the backend params first so is_redeem_popup follows the
     * retain dialog. Lottery products get the lucky-draw params attached. When openWebPay returns
     * true the flow leaves this method; otherwise startPayWait begins the in-app payment.
     */
    final void purchaseProduct(GetStoreItemResponse product) {
        PayInfo payInfo = product.convertPayInfo("match_product");
        payInfo.setFilterMap(filterMap);
        updateBackendParams();
        payInfo.setBackendStoreSourceParams(backendSourceParams);
        payInfo.setConvId(convId);
        payInfo.setStoreChannel(storeChannel);
        payInfo.setStoreType(AppConstants.PayScene.whole_store.name());
        payInfo.setItemCategory(product.getItemCategory());

        if (product.isLotteryProduct()) {
            LotteryHelper.INSTANCE.attachLuckyDrawParams(payInfo);
        }

        if (WebPayManager.getInstance().openWebPay(this, payInfo)) {
            return;
        }
        startPayWait(payInfo);
    }

    /**
     * Parses the stored JSON, sets is_redeem_popup and writes the result back. Because the
     * assignment comes last, any exception leaves backendSourceParams unchanged.
     */
    private void updateBackendParams() {
        try {
            BackendStoreParamsBean backendSourceParamsBean = JsonUtil.fromJson(
                this.backendSourceParams,
                BackendStoreParamsBean.class
            );

            backendSourceParamsBean.setIs_redeem_popup(this.redeemPopup);

            this.backendSourceParams = JsonUtil.toJson(backendSourceParamsBean);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Left empty; onPurchaseSuccess and onActivityResult handle success.
     */
    @Override
    protected void onPaymentSuccess() {
    }

    /**
     * Cancels the delayed user reload, unregisters from EventBus, posts SpareEvent and drops the
     * presenter and adapter references. For the conv_card_pc channel, a fake PC send that is still
     * pending is sent now. Finally the lottery is torn down and the ads listener is removed before
     * super.
     */
    @Override
    public void onDestroy() {
        ThreadExecutor.cancel("tag_load_product");
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().post(new SpareEvent());
        if (firstRechargeListener != null) {
            FirstRechargeHelper.Companion.getInstance()
                                         .removeListener(firstRechargeListener);
        }
        if (storePresenter != null) {
            storePresenter.onDestroy();
        }
        // Removes the pending timeout and delayed finish before the handler is dropped.
        handler4.removeCallbacksAndMessages(null);
        handler4 = null;
        storePresenter = null;
        payInfoListener = null;
        payInfoAdapter = null;

        FakePcUtils fakePc = FakePcUtils.INSTANCE;
        if (fakePc.isSending()
                && AppConstants.StoreChannel.conv_card_pc.equals(storeChannel)) {
            fakePc.sendFakePc2();
        }

        releaseLottery();

        AdsManager.INSTANCE.removeAdsListener(adListener);
        super.onDestroy();
    }

    /**
     * Each LotteryConfigChangeEvent re-evaluates the wheel and reloads the user. A close that
     * LotteryWebCallback put off is settled here: the flag is cleared and the no-lottery toast is
     * shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLotteryConfigChange(LotteryConfigChangeEvent event) {
        logger.debug("lottery  store页面监听到数据更新，是否展示抽奖入口: {}", LotteryHelper.INSTANCE.isLotteryActive());
        if (pendingLotteryClose) {
            pendingLotteryClose = false;
            ToastUtils.showShort(ResourceUtils.getString(R.string.no_lottery_available));
        }
        refreshLotteryEntry();
        if (storePresenter != null) {
            storePresenter.loadCurrentUser();
        }
    }

    /**
     * Retry from the load-error state: shows the loading dialog and reloads the user through the
     * presenter.
     */
    public void onEmptyClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (ClickUtils.isFastClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        loadingDialog.show();
        if (storePresenter != null) {
            storePresenter.loadCurrentUser();
        }
        NBSActionInstrumentation.onClickEventExit();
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
        super.onResume();
        
        // Tagged so that onDestroy can cancel it; every resume reloads the user after 800 ms.
        ThreadExecutor.postDelayedWithTag(new Runnable() {
            @Override
            public void run() {
                if (storePresenter != null) {
                    storePresenter.loadCurrentUser();
                }
            }
        }, 800, "tag_load_product");
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        // Presenter lifecycle follows the activity's start and stop.
        storePresenter.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSAppInstrumentation.activityStop(this);
        storePresenter.onStop();
        super.onStop();
    }

    /**
     * Cancels the tagged lottery tasks, collapses the container and destroys the web view.
     * LotteryWebCallback and releaseLottery both call it.
     */
    final void hideLottery() {
        ThreadExecutor.cancel("lottery_pending_finish");
        ThreadExecutor.cancel("lottery_auto_scroll");
        if (lotteryContainer != null) {
            lotteryContainer.setVisibility(View.GONE);
            ViewGroup.LayoutParams lp = lotteryContainer.getLayoutParams();
            // A height of 0 undoes the 377 dp height set in inflateLottery, so the collapsed
            // container takes no space.
            lp.height = 0;
            lotteryContainer.setLayoutParams(lp);
        }
        if (lotteryWebView != null) {
            lotteryWebView.destroy();
            lotteryWebView = null;
        }
    }

    final void showLotteryRule() {
        new LotteryRuleDialog().showDialog(getSupportFragmentManager());
    }

    /**
     * The first call inflates the ViewStub once and fixes the container at 377 dp. It looks up the
     * web, win-animation and placeholder views, loads the lottery page with a LotteryWebCallback
     * and reports STORE_LUCKY_DRAW_SHOW. Later calls only show the container again and reload the
     * config into the web view.
     */
    private void inflateLottery() {
        ViewStub stub = findViewById(R.id.lottery_container);
        if (lotteryContainer == null) {
            LotteryHelper helper = LotteryHelper.INSTANCE;
            // The threshold upload runs only on the first inflation.
            helper.uploadThreshold();

            lotteryContainer = stub.inflate();

            ViewGroup.LayoutParams lp = lotteryContainer.getLayoutParams();
            lp.height = DensityUtils.dpToPx(377.0F);
            lotteryContainer.setLayoutParams(lp);

            lotteryWebView = lotteryContainer.findViewById(R.id.lottery_web);
            lotteryAnimView = lotteryContainer.findViewById(R.id.lottie_win);
            lotteryPlaceholder = lotteryContainer.findViewById(R.id.web_placeholder);

            // The page gets the channel's source tag rather than originSource, so a FROM extra
            // does not change it.
            lotteryWebView.loadLottery(ReportParams.getSourceTag(storeChannel),
                helper.getConfigResponse(),
                new LotteryWebCallback(this)
            );

            AnalyticsTracker2.create("STORE_LUCKY_DRAW_SHOW")
                             .addParam("origin", originSource)
                             .addParams(helper.buildLotteryParams())
                             .report();
        } else {
            logger.debug("lottery 已经显示了，再次显示");
            lotteryContainer.setVisibility(View.VISIBLE);
            lotteryWebView.reloadData(LotteryHelper.INSTANCE.getConfigResponse());
        }
    }

    /**
     * Plays the top-prize animation over the wheel and hides it when the animation ends.
     */
    final void playLotteryWinAnim() {
        if (lotteryAnimView != null) {
            lotteryAnimView.setVisibility(View.VISIBLE);
            lotteryAnimView.playAnimation();
            // 播放完毕后隐藏
            lotteryAnimView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    lotteryAnimView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
    }

    /**
     * An active lottery shows the wheel and hides the header entry; otherwise the wheel is hidden.
     * showMatchCoins and showProductHeader make the header entry visible while no lottery is
     * active.
     */
    private void refreshLotteryEntry() {
        if (LotteryHelper.INSTANCE.isLotteryActive()) {
            inflateLottery();
            binding.head1Layout.lotteryEntry.setVisibility(View.GONE);
        } else {
            hideLottery();
        }
    }
}
