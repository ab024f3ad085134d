/*
 * Drives a payment-capable screen through its PaymentView. onCreate starts loading remote app
 * information, registers the charge listener and the no-money dialog manager, preloads gifts and
 * the backpack, and resets the per-user daily store retain count. When the app information fetch
 * succeeds or fails, checkUpdatesAndNotices decides which permission guide, update dialogs, deep
 * link and big-R user list to show. onStart registers for EventBus events and loads the current
 * user, and onStop unregisters. onDestroy nulls the activity and view so that async callbacks
 * arriving later fail isUnavailable and skip every view call.
 */
package com.renmeto.videochat.app.mvp.common;

import android.text.TextUtils;

import com.renmeto.videochat.app.AppConstants;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.AppInformation;
import com.renmeto.videochat.app.data.AppVersionInformation;
import com.renmeto.videochat.app.data.BigRUserResp;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.gift.GiftVersionConfig;
import com.renmeto.videochat.app.data.request.BaseRequest;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.helper.AppInformationHelper;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.helper.RemoteConfigManager;
import com.renmeto.videochat.app.helper.prime.PrimeHelper;
import com.renmeto.videochat.app.helper.prime.PrimeListener;
import com.renmeto.videochat.app.mvp.sendGift.GiftManager;
import com.renmeto.videochat.app.mvp.store.StoreTip;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.util.GlobalFlag;
import com.renmeto.videochat.app.util.JsonUtil;
import com.renmeto.videochat.app.util.NotificationUtils;
import com.renmeto.videochat.app.util.PermissionUtils;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.RateUsHelperKt;
import com.renmeto.videochat.app.util.ResponseUtils;
import com.renmeto.videochat.app.util.StoreLauncher;
import com.renmeto.videochat.app.util.TimeUtils;
import com.renmeto.videochat.app.widget.firstrecharge.FirstRechargeHelper;

import app.backpack.ticket.BackpackTicketManager;
import cache.CacheHelper;
import app.calldialog.NoMoneyDialogManager;
import callback.FetchCallback;
import callback.UserCallbacks;
import charge.ChargeListener;
import charge.ListenerRegistry;
import app.config.NonNegativeCount;
import event.PcCouponEvent;
import app.config.TextHolder;
import security.SecurityHelper;

import com.lanrario.dialogmanager.DialogManager;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentPresenter implements Lifecycle2, PrimeListener {
    Logger log = LoggerFactory.getLogger(PaymentPresenter.class);
    /**
     * Both references are cleared in onDestroy; isUnavailable treats a null view or an invalid
     * activity as a reason to skip UI work.
     */
    private BasePaymentActivity activity;
    private PaymentView view;
    private boolean loaded = false;
    /**
     * Set from the user callback in onStart, so it is null until that callback runs.
     */
    private OldUser currentUser;
    /**
     * Parsed from the APP_VERSION entry in loadAppInformations; while it is null,
     * checkUpdatesAndNotices shows no update dialog.
     */
    AppVersionInformation versionInfo = null;
    /**
     * Parsed from the APP_CONFIG entry; a missing entry keeps the earlier value, which starts as
     * null.
     */
    AppConfigInformation configInfo = null;

    public PaymentPresenter(BasePaymentActivity activity, PaymentView paymentView) {
        this.activity = activity;
        this.view = paymentView;
    }

    /**
     * Requests the big-R user list with the current token. The list is shown only when the call
     * succeeds and holds at least three users, so null or shorter lists and network failures show
     * nothing.
     */
    private void loadBigRUserIds() {
        BaseRequest request = new BaseRequest();
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        ApiClient2.getApiService().getBigRUserIds(request).enqueue(new Callback<HttpResponse<BigRUserResp>>() {
            @Override
            public void onResponse(
                Call<HttpResponse<BigRUserResp>> call,
                Response<HttpResponse<BigRUserResp>> response
            ) {
                if (ResponseUtils.isSuccess(response) &&
                    response.body().getData().getList() != null &&
                    response.body().getData().getList().size() >= 3) {
                    // The screen may be gone by the time the response arrives, so availability is
                    // checked only after the data is known to be usable.
                    if (isUnavailable()) {
                        return;
                    }
                    view.showBigRUsers(response.body().getData().getList());
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<BigRUserResp>> call, Throwable t) {
            }
        });
    }

    /**
     * Every view call in this presenter is guarded by this check, either directly or through
     * updateLoading and checkUpdatesAndNotices.
     */
    private boolean isUnavailable() {
        return ActivityNavigator.isActivityInvalid(activity) ||
            view == null;
    }

    /**
     * Only a config that carries gift version info is handed to GiftManager; fetch errors are
     * dropped.
     */
    private void loadGiftVersions() {
        RemoteConfigManager.getInstance().getGiftVersionConfigLazy(new FetchCallback<GiftVersionConfig>() {
            @Override
            public void onFetched(GiftVersionConfig data) {
                if (data != null && data.getGiftVersionInfo() != null) {
                    GiftManager.getInstance().loadData(data);
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    public void onRechargeVisibility(boolean visibility) {
    }

    /**
     * Called once the user has loaded and again on charge success; it returns early when the
     * screen is gone.
     */
    public void updateLoading(boolean done) {
        if (isUnavailable()) {
            return;
        }
        view.setLoading(false);
    }

    /**
     * Queued dialogs are cleared first. Both the success path and the error path end in
     * checkUpdatesAndNotices, so the permission guide and deep link still run when the fetch
     * fails, only without fresh version data.
     */
    public void loadAppInformations() {
        DialogManager.getInstance().clearDialogs();
        AppInformationHelper.getInstance().getAppInformations(new FetchCallback<Map<String, AppInformation>>() {
            @Override
            public void onFetched(Map<String, AppInformation> data) {
                AppInformation temp;
                // Each entry's value is a JSON string; a missing key leaves the matching field
                // unchanged.
                if ((temp = data.get("APP_VERSION")) != null) {
                    versionInfo = JsonUtil.fromJson(temp.getValue(), AppVersionInformation.class);
                }
                if ((temp = data.get("APP_CONFIG")) != null) {
                    configInfo = JsonUtil.fromJson(temp.getValue(), AppConfigInformation.class);
                }
                checkUpdatesAndNotices();
            }

            @Override
            public void onError(String errorMessage) {
                // Exceptions from the checks are swallowed on this error path only; the success
                // path above does not catch them.
                try {
                    checkUpdatesAndNotices();
                } catch (Exception ignore) {
                }
            }
        });
    }

    /**
     * Builds a launcher with the common store tip, the store_push backend source and the recharge
     * reason, then opens the store on the held activity.
     */
    public void openStore() {
        StoreLauncher storeLauncher = new StoreLauncher.Builder()
            .setStoreChannel(AppConstants.StoreChannel.store)
            .setStoreTip(StoreTip.common)
            .setIsFg(false)
            .setBackendStoreSource("store_push")
            .setRechargeReason("recharge")
            .build();
        storeLauncher.openStore(activity);
    }

    public void checkUpdatesAndNotices() {
        if (isUnavailable()) {
            return;
        }
        // 权限指引弹窗：已弹出过时只检查视频权限
        if (PreferenceStore.getDefaultInstance().getBoolean("SpPermission_IsAlreadyOpenDialog")) {
            if (!PermissionUtils.hasVideoCallPermissions()) {
                view.showPermissionGuide();
            }
        } else {
            // If the guide has never been shown, a missing video call, location, notification or
            // Bluetooth connect permission triggers it.
            if (!PermissionUtils.hasVideoCallPermissions() ||
                !PermissionUtils.hasLocationPermission() ||
                !NotificationUtils.isNotificationsEnabled() || !PermissionUtils.hasBluetoothConnectPermission()) {
                view.showPermissionGuide();
            }
        }

        // 强制升级dialog
        if (versionInfo != null && versionInfo.getForcedVersionUpdate() != null &&
            versionInfo.getForcedVersionUpdate().shouldUpdate("2.61.0")) {
            // The forced and recommended checks are independent, so both dialogs can be requested
            // in one pass when both configs call for an update against the version string passed
            // here.
            view.showForcedUpdate(versionInfo.getForcedVersionUpdate());
        }

        // 建议升级dialog
        if (versionInfo != null && versionInfo.getRecommendVersionUpdate() != null &&
            versionInfo.getRecommendVersionUpdate().shouldUpdate("2.61.0")) {
            view.showRecommendUpdate(versionInfo.getRecommendVersionUpdate());
        }

        // check deep link
        String deeplink = PreferenceStore.getDefaultInstance().getString("LAUNCH_FB_DEEP_LINK");
        // The stored deep link is opened on every pass in which it is non-empty; this method does
        // not clear it.
        if (!TextUtils.isEmpty(deeplink)) {
            view.openDeepLink(deeplink);
        }

        // show BigR
        if (GlobalFlag.INSTANCE.isEnabled()) {
            // The flag is cleared before the request, so the big-R list is loaded at most once
            // each time the flag is enabled.
            GlobalFlag.INSTANCE.setEnabled(false);
            loadBigRUserIds();
        }

        if (!RateUsHelperKt.isFreeMatchTipsShown()) {
            onRechargeVisibility(true);
        }
    }

    public void onResume() {
    }

    /**
     * Every registration made here has a matching removal in onDestroy.
     */
    @Override
    public void onCreate() {
        loadAppInformations();
        ListenerRegistry.Companion.getInstance().addListener(paymentListener);
        FirstRechargeHelper.Companion.getInstance().init();
        NoMoneyDialogManager.factory.getInstance().register();
        // preload gifts
        loadGiftVersions();
        // preload backpack
        BackpackTicketManager.INSTANCE.fetchBackpack(0);
        PreferenceStore.getDefaultInstance().putBoolean("LOGINED130", true);
        // 不是同一天时重置商店留存次数
        if (!TimeUtils.isSameDay(PreferenceStore.getDefaultInstance().getLong("STORE_RETAIN_TIME" + CurrentUserHelper.getInstance().getCurrentUid()))) {
            // Both keys end with the current uid, so each user's count and timestamp are kept
            // apart; only the count is reset here, and the stored time is left as it was.
            PreferenceStore.getDefaultInstance().putInt("STORE_RETAIN_NUM" + CurrentUserHelper.getInstance().getCurrentUid(), 0);
        }
    }

    @Override
    public void onDestroy() {
        // The references are nulled first so that any callback still in flight fails
        // isUnavailable. This method also releases the SecurityHelper and CacheHelper instances
        // and removes the PrimeHelper listener that onStart's user callback added.
        activity = null;
        view = null;
        SecurityHelper.getInstance().release();
        CacheHelper.getInstance().release();
        NoMoneyDialogManager.factory.getInstance().unregister();
        ListenerRegistry.Companion.getInstance().removeListener(paymentListener);
        PrimeHelper.getInstance().removeListener(this);
    }

    /**
     * The same instance is passed to addListener in onCreate and to removeListener in onDestroy,
     * so removal matches the registration.
     */
    ChargeListener paymentListener = new ChargeListener() {
        @Override
        public void onCharge(int id) {
            isUnavailable();
        }
    };

    @Override
    public void onStart() {
        // Pairs with unregister in onStop; EventBus throws if the same subscriber is registered
        // twice without being unregistered.
        EventBus.getDefault().register(this);
        CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
            @Override
            public void onUserLoaded(OldUser user) {
                currentUser = user;
                updateLoading(true);
                // The presenter joins PrimeHelper's listeners only after the user is available.
                PrimeHelper.getInstance().addListener(PaymentPresenter.this);
            }
        });
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshConversationUnreadCount(NonNegativeCount count) {
        if (isUnavailable()) {
            return;
        }
        // The event already arrives on the main thread, yet the update is posted again, so
        // availability is checked both before posting and when the posted task runs.
        ActivityNavigator.runOnMainThread(() -> {
            if (isUnavailable()) {
                return;
            }
            view.showUnreadCount(count.getCount());
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChargeSuccessEvent(TextHolder event) {
        // TextHolder events are handled as a charge success; updateLoading does its own
        // availability check before the check that follows.
        updateLoading(false);
        if (isUnavailable()) {
            return;
        }
        view.showChargeSuccess();
    }

    /**
     * Sticky, so a coupon event posted before onStart is still delivered when this presenter
     * registers; it refreshes the backpack with argument 1, not the 0 used in onCreate.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceivedNewPcCouponEvent(PcCouponEvent event) {
        BackpackTicketManager.INSTANCE.fetchBackpack(1);
    }

}
