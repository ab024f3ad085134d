/*
 * Shows a limited-time gem offer as a dialog and runs its purchase. Views are bound in
 * onViewCreated, and the unbinder doubles as a liveness flag: isViewClosed2 guards view updates
 * because the billing and user callbacks can return after the dialog is gone. A purchase goes from
 * the buy click to startPurchase, then to the billing callback, then to finishPurchase or
 * showPurchaseFailed. The close and buy controls are disabled in between and enabled again on
 * either outcome. mUser is loaded in onCreate and reloaded in finishPurchase, and the purchase
 * callback needs it to work out how many coins were added.
 */
package com.renmeto.videochat.app.mvp.limittimestore;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renmeto.videochat.R;
import callback.ResultCallback;
import com.renmeto.videochat.app.callback.UserDataCallback;
import com.renmeto.videochat.app.data.LimitTimeProductInfo;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.PurchaseResult;
import com.renmeto.videochat.app.event.MoneyChangedEvent;
import com.renmeto.videochat.app.manager.UserManager;
import com.renmeto.videochat.app.helper.billing.BillingManager;
import com.renmeto.videochat.app.helper.billing.BillingPurchaser;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.mvp.store.PayInfo;
import com.renmeto.videochat.app.mvp.store.PurchaseResultBar;
import com.renmeto.videochat.app.mvp.vipstore.ShowVipStoreEvent;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.MainHandler;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.PermissionUtils;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.TimeUtils;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;
import com.lanrario.datawarehouse.DwhAnalyticUtil;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LimitTimeProductDialog extends BaseDialog {

    private static final Logger LOGGER = LoggerFactory.getLogger(LimitTimeProductDialog.class);

    TextView mTvCountdown;

    ImageView mClose;

    TextView mTvNormalGemCount;

    TextView mTvExtraGemCount;

    TextView mTvProductPrice;

    TextView mTvProductDiscount;

    TextView mBtnBuyNow;

    LinearLayout mLlBuyWrapper;

    TextView mTvGoogleInvalid;

    View mNotificationNotice;

    /**
     * This is non-null only between onViewCreated and onDestroyView, and isViewClosed2 reads it as
     * whether the views may be touched.
     */
    Unbinder mUnbinder;

    private LimitTimeProductInfo mProductInfo;

    /**
     * A buy click sets this and onDestroyView clears it; other code reads it through isPurchasing.
     */
    private boolean mIsPurchasing;

    private LimitTimeProductDialog.Listener mListener;

    /**
     * The type is boxed so that null can mean not yet known; refreshViews draws nothing until both
     * this and the product info are set.
     */
    private Boolean mIsPurchaseReady;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_limit_product_layout;
    }

    private void refreshViews() {
        LOGGER.debug("tryRefreshViews():mIsPurchaseReady = {},mInfo={},isViewClosed() ={}", mIsPurchaseReady, mProductInfo, isViewClosed2());
        // Only onViewCreated calls this, so product info must be set before the view is created
        // for it to appear.
        if (mIsPurchaseReady == null || mProductInfo == null || isViewClosed2()) {
            return;
        }
        mTvNormalGemCount.setText(String.valueOf(mProductInfo.getOriginalGemCount()));
        mTvExtraGemCount.setText(String.valueOf(mProductInfo.getExtraGemCount()));
        // Without billing, the price and discount stay unset, and the buy row is swapped for the
        // invalid-billing text.
        if (mIsPurchaseReady) {
            mTvProductPrice.setText(String.valueOf(mProductInfo.getPrice()));
            mTvProductDiscount.setText(mProductInfo.getDiscount());
        }

        mLlBuyWrapper.setVisibility(mIsPurchaseReady ? View.VISIBLE : View.GONE);
        mTvGoogleInvalid.setVisibility(mIsPurchaseReady ? View.GONE : View.VISIBLE);
    }

    private boolean isViewClosed2() {
        // This returns true before onViewCreated, after onDestroyView, or while the fragment is
        // being removed.
        return mUnbinder == null || isRemoving();
    }

    public BillingPurchaser getBillingPurchaser() {
        return BillingManager.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackPressIgnored(true);
        // The user is loaded early so the purchase callback can compute the coin difference. If
        // the user has not arrived yet, that callback returns without updating anything.
        UserManager.getInstance().getCurrentUser(new UserDataCallback.UserFetchCallback() {
            @Override
            public void onFetched(OldUser user) {
                mUser = user;
            }
        });
    }

    private OldUser mUser;

    public void finishPurchase(int moneyAdd) {
        // A result that arrives after the dialog is hidden or its view is gone is ignored.
        if (!getDialog().isShowing() || getView() == null || isViewClosed2()) {
            return;
        }

        boolean shouldShowStoreTip = getActivity() instanceof BaseActivity;
        UserManager.getInstance().getCurrentUser(new UserDataCallback.UserFetchCallback() {
            @Override
            public void onFetched(OldUser user) {
                mUser = user;
                long lastShowTime = mUser.getLastShowPrimeGuideBar();
                // Non-VIP users get the VIP guide at most once per calendar day. The show time is
                // set to now and saved, and then the sticky event is posted 5.5 seconds later. For
                // example, a user last shown the guide yesterday gets it, but a user shown it this
                // morning does not.
                if (!mUser.getIsVip() && TimeUtils.isNotToday(lastShowTime)) {
                    mUser.setLastShowPrimeGuideBar(TimeUtils.now());
                    UserManager.getInstance().updateUser(mUser, new ResultCallback.UserSaveCallback());
                    MainHandler.getInstance().postDelayed(() -> EventBus.getDefault().postSticky(new ShowVipStoreEvent()),
                            5500);
                }
            }
        });
        // The controls that the buy click disabled are enabled again before the dialog dismisses
        // and tells the listener.
        mClose.setClickable(true);
        mBtnBuyNow.setClickable(true);
        dismiss();
        if (mListener != null) {
            mListener.onPurchased();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsPurchasing = false;
        mUnbinder.unbind();
        mUnbinder = null;
    }

    public void onGetSettingClick() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        ActivityNavigator.openNotificationSettings(getActivity());
    }

    public void onMBtnLimitProductBuyNowClicked() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // With no product info the click does nothing. Otherwise, close and buy stay locked until
        // the purchase finishes or fails.
        if (mProductInfo != null) {
            mIsPurchasing = true;
            startPurchase(mProductInfo.convert());
            mClose.setClickable(false);
            mBtnBuyNow.setClickable(false);
        }
    }

    public void onMIvLimitProductCloseClicked() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // The close is reported to both trackers, then to the listener, and then the dialog
        // dismisses.
        AnalyticsTracker2.getInstance().trackEvent("LIMIT_DISCOUNT_POPUP", "action", "close");
        DwhAnalyticUtil.getInstance().trackEvent("LIMIT_DISCOUNT_POPUP", "action", "close");
        if (mListener != null) {
            mListener.onClosed();
        }
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check runs on every resume, so coming back from the settings screen opened by
        // onGetSettingClick updates the notice.
        mNotificationNotice.setVisibility(
                (PermissionUtils.isNotificationEnabled()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before the redraw, because refreshViews returns early while mUnbinder is
        // null.
        mUnbinder = ButterKnife.bind(this, view);
        refreshViews();
    }

    public void showPurchaseFailed() {
        if (!getDialog().isShowing() || getView() == null || isViewClosed2()) {
            return;
        }

        // Each failure makes a new bar over this dialog's own view.
        PurchaseResultBar bar = getPurchaseResultBar();
        if (bar != null) {
            bar.setResultType(0);
            bar.show();
        }
        mClose.setClickable(true);
        mBtnBuyNow.setClickable(true);
    }

    public PurchaseResultBar getPurchaseResultBar() {
        if (getView() != null) {
            return PurchaseResultBar.make((ViewGroup) getView());
        }
        return null;
    }

    public boolean isPurchasing() {
        return mIsPurchasing;
    }

    public void startPurchase(PayInfo payInfo) {
        AnalyticsTracker2.getInstance().trackEvent("LIMIT_DISCOUNT_POPUP", "action", "purchase");
        DwhAnalyticUtil.getInstance().trackEvent("LIMIT_DISCOUNT_POPUP", "action", "purchase");
        getBillingPurchaser().purchase(getActivity(), payInfo, new ResultCallback<PurchaseResult>() {
            @Override
            public void onFinished(PurchaseResult purchaseResult) {
                // moneyAdd is the new balance minus the cached one, e.g. 150 returned over a
                // cached 100 gives 50. The cache is then overwritten, saved and posted as a
                // MoneyChangedEvent so other screens see the new balance.
                Integer newMoney = purchaseResult.getMoney();
                if (mUser == null) {
                    return;
                }
                LOGGER.debug("purchase success current :{}, before:{}",
                        newMoney,
                        mUser.getMoney());
                int moneyAdd = newMoney - mUser.getMoney();
                mUser.setMoney(newMoney);
                UserManager.getInstance().updateUser(mUser, new ResultCallback.UserSaveCallback());
                MoneyChangedEvent moneyChangedEvent = new MoneyChangedEvent();
                moneyChangedEvent.setMoney(newMoney);
                EventBus.getDefault().post(moneyChangedEvent);

                PreferenceStore.getDefaultInstance().putInt("REMAIN_PURCHASE_SCREENSHOT_TIME", 3);
                // The balance update, the event and the preference write happen even if the dialog
                // has already closed; only the view work below is skipped.
                if (isViewClosed2()) {
                    return;
                }
                finishPurchase(moneyAdd);
            }

            @Override
            public void onError(String message) {
                // A failure that arrives after the view is closed shows nothing.
                if (isViewClosed2()) {
                    return;
                }
                showPurchaseFailed();
            }
        });
    }

    public void setListener(LimitTimeProductDialog.Listener listener) {
        this.mListener = listener;
    }

    public void setProductInfo(LimitTimeProductInfo limitTimeProductInfo) {
        LOGGER.debug("initializeConversation(): limitTimeProductInfo = {}", limitTimeProductInfo);
        // This does not redraw; the value is read when the view is created.
        this.mProductInfo = limitTimeProductInfo;
    }

    public interface Listener {

        void onClosed();

        void onPurchased();
    }

    /**
     * An outside countdown can drive the text through this method; calls made after the view is
     * closed are ignored.
     */
    public void setCountdownText(String text) {
        if (isViewClosed2()) {
            return;
        }
        if (mTvCountdown != null) {
            mTvCountdown.setText(text);
        }
    }
}
