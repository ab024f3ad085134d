/*
 * Store shown as a dialog-style activity. It lists store items through PayInfoAdapter wrapped in a
 * HeaderRecyclerAdapter, sends purchases to StorePresenter2, and fills a notice line from the
 * STORE_TIP extra once the app config and the current user have been fetched. The buying flag
 * blocks closing by tapping outside while a payment runs, and purchased chooses the result code on
 * close. Except for the me channel, a FilterFeeEvent is posted with inStore true on create and
 * with inStore false once the user is loaded.
 */
package com.renmeto.videochat.app.mvp.store;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.AppConstants.StoreChannel;
import callback.ResultCallback;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.request.GetStoreListResponse;
import com.renmeto.videochat.app.data.response.GetStoreItemResponse;
import com.renmeto.videochat.app.event.ChatClosedEvent;
import com.renmeto.videochat.app.manager.AppConfigManager;
import com.renmeto.videochat.app.manager.UserManager;
import com.renmeto.videochat.app.module.contract.match.event.FilterFeeEvent;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.mvp.vipstore.ShowVipStoreEvent;
import com.renmeto.videochat.app.mvp.vipstore.VIPSubscriptionInfo;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.MainHandler;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.ScreenUtils;
import com.renmeto.videochat.app.util.ReportParams;
import com.renmeto.videochat.app.util.TimeUtils;
import com.renmeto.videochat.app.widget.recycleview.HeaderRecyclerAdapter;
import com.lanrario.datawarehouse.DwhAnalyticUtil;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DialogStoreActivity extends BaseActivity implements StoreView {

    private static final Logger logger = LoggerFactory.getLogger(DialogStoreActivity.class);

    /**
     * These three views are filled by DialogStoreActivity_ViewBinding during ButterKnife.bind.
     */
    View mContainer;
    RecyclerView mRecyclerView;
    TextView tvNotice;

    private StorePresenter2 presenter;
    private PayInfoAdapter payInfoAdapter;

    private StoreChannel channel;

    /**
     * buying becomes true in onBuy and false again in onPaymentFailed or onUserLoaded; while it is
     * true, a tap on the container is ignored.
     */
    private boolean buying;
    /**
     * purchased becomes true only in onUserLoaded, and onBackPressed turns it into RESULT_OK.
     */
    private boolean purchased;
    private TextView noticeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_dialog_store);
        // Binding has to come first, because initViews uses the bound views at once.
        ButterKnife.bind(this);

        // initViews runs before the extras below are read, so requestStoreTip reads STORE_TIP from
        // the intent itself.
        initViews();

        AppConfigInformation.Gift gift = null;

        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            channel = (StoreChannel) bundle.getSerializable("STORE_CHANNEL");
            // The instanceof check leaves gift null when the extra is missing or of another type.
            if (bundle.getSerializable("STORE_GIFT") instanceof AppConfigInformation.Gift) {
                gift = (AppConfigInformation.Gift) bundle.getSerializable("STORE_GIFT");
            }
        }

        // Calling equals on the constant means a null channel counts as "not me", so the event is
        // still posted.
        if (!StoreChannel.me.equals(channel)) {
            FilterFeeEvent event = new FilterFeeEvent();
            event.setInStore(true);
            EventBus.getDefault().post(event);
        }
        // The presenter must exist here, because onStart, which runs after onCreate, calls
        // presenter.onStart.
        presenter = new StorePresenter2(this, this, gift);
        presenter.init();

        AnalyticsTracker2.getInstance().track("STORE_ENTER", "origin", ReportParams.getSourceTag(channel));
        DwhAnalyticUtil.getInstance().trackEvent("STORE_ENTER", "origin", ReportParams.getSourceTag(channel));

        purchased = false;
    }

    private void initViews() {
        // The top padding is a quarter of the screen height; for example, a 2000 px tall screen
        // gives 500 px.
        mContainer.setPadding(0, (int) ((double)ScreenUtils.getScreenHeight() * 0.25), 0, 0);
        mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logger.debug("isBuying " + buying);
                if (buying) return;
                onBackPressed();
            }
        });

        initRecyclerView();
        requestStoreTip();
    }

    @Override
    protected void onDataLoaded() {

    }

    private void requestStoreTip() {
        // This may be null; updateStoreTips then hides the notice.
        StoreSource storeTip = (StoreSource) getIntent().getSerializableExtra("STORE_TIP");

        AppConfigManager.getInstance().getAppConfig(new AppConfigCallback(this, storeTip));
    }

    /**
     * Maps the tip to a text and a colour. When the text is empty, which is the case for unban_no
     * and default, the notice is hidden even though a colour was chosen. For example, gift_male
     * shows store_gift_male in yellow.
     */
    void updateStoreTips(StoreSource storeTip, int matchFilterFee) {
        logger.debug("updateStoreTips: tip = {}", storeTip);
        if (null != storeTip) {
            int color = 0;
            String text = "";

            switch (storeTip) {
                case match_no:
                    text = ResourceUtils.getString(R.string.me_store_no_money);
                    color = ResourceUtils.getColor(R.color.yellow_ffc100);
                    break;
                case gift_male:
                    text = ResourceUtils.getString(R.string.store_gift_male);
                    color = ResourceUtils.getColor(R.color.yellow_ffc100);
                    break;
                case gift_female:
                    text = ResourceUtils.getString(R.string.store_gift_female);
                    color = ResourceUtils.getColor(R.color.yellow_ffc100);
                    break;
                case unban_no:
                    color = ResourceUtils.getColor(R.color.red_ff5346);
                    break;
                case no_gem_private_call:
                    // The name comes from the PC_GIRL_NAME extra and stays empty when the intent
                    // has no extras.
                    Bundle bundle = getIntent().getExtras();
                    String describeName = "";
                    if (bundle != null) {
                        describeName = bundle.getString("PC_GIRL_NAME");
                    }
                    text = ResourceUtils.getString(R.string.no_money_private_call, describeName);
                    color = ResourceUtils.getColor(R.color.yellow_ffc100);
                    break;
                default:
                    color = ResourceUtils.getColor(R.color.main_text);
                    break;
            }

            if (TextUtils.isEmpty(text)) {
                tvNotice.setVisibility(View.GONE);
            } else {
                tvNotice.setText(text);
                tvNotice.setTextColor(color);
                tvNotice.setVisibility(View.VISIBLE);
            }
        } else {
            tvNotice.setVisibility(View.GONE);
        }
    }

    private void initRecyclerView() {
        // payInfoListener is a field initializer, so it is already set when onCreate runs this.
        payInfoAdapter = new PayInfoAdapter(payInfoListener);
        HeaderRecyclerAdapter headerAdapter = new HeaderRecyclerAdapter(payInfoAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(headerAdapter);
    }

    private PayInfoAdapter.PayListener payInfoListener = new PayInfoAdapter.PayListener() {
        @Override
        public void onBuy(GetStoreItemResponse item) {
            // The item becomes a PayInfo tagged "match_product" and carries the store channel it
            // was bought from.
            PayInfo payInfo = item.convertPayInfo("match_product");
            payInfo.setStoreChannel(channel);
            // The flag is set before paying, so outside taps cannot close the dialog until a
            // result arrives.
            DialogStoreActivity.this.buying = true;
            presenter.pay(payInfo);
        }
    };

    @Override
    public void showStoreList(GetStoreListResponse response) {
        if (payInfoAdapter != null) {
            payInfoAdapter.setStoreList(response);
        }
    }

    @Override
    public void showNotice() {
        if (noticeView != null) {
            noticeView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNeedLogin() {
        // The store closes with its exit animation before the login screen is opened.
        finish();
        overridePendingTransition(R.anim.exit_stop_original_place,
                R.anim.dialog_slide_out_from_middle_to_bottom);
        ActivityNavigator.toLogin(this);
    }

    @Override
    public void onPaymentFailed() {
        // Clearing the flag lets the user close the dialog again after a failed payment.
        buying = false;
        showToast(0, ResourceUtils.getString(R.string.payment_failed), 5 * 1000);
    }

    @Override
    public void onVipStoreLoaded(VIPSubscriptionInfo vipSubscriptionInfo) {

    }

    @Override
    public void onPayInfo(PayInfo payInfo) {

    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void onUserLoaded(OldUser user, int matchFilterFee) {
        MainHandler.get().postDelayed(() -> {
            BaseActivity currentActivity = (BaseActivity) CCApplication.getInstance().getCurrentActivity();
        }, 500);
        // 检查是否满足发出VIP推荐的规则
        long lastShowPrimeGuideBar = user.getLastShowPrimeGuideBar();
        // A non-VIP user gets the prompt at most once a day, and the time stamp is saved before
        // the event is queued.
        if (!user.getIsVip() && TimeUtils.isNotToday(lastShowPrimeGuideBar)) {
            user.setLastShowPrimeGuideBar(TimeUtils.now());
            UserManager.getInstance().updateUser(user, new ResultCallback.UserSaveCallback());

            if (!StoreChannel.pc_limit_noti.equals(channel)
                    && !StoreChannel.pc_popup.equals(channel) ) {
                // The event is sticky, so a subscriber that registers after the 5000 ms delay
                // still receives it. The pc_limit_noti and pc_popup channels never queue it.
                MainHandler.get().postDelayed(()->EventBus.getDefault().postSticky(new ShowVipStoreEvent()), 5000);
            }
        }

        showMoney(user.getMoney());

        // This pairs with the inStore-true event posted in onCreate, and is skipped for the same
        // me channel.
        if (!StoreChannel.me.equals(channel)) {
            FilterFeeEvent event = new FilterFeeEvent();
            event.setInStore(false);
            EventBus.getDefault().post(event);
        }

        // Both flags are set before onBackPressed, which reads purchased to choose RESULT_OK.
        purchased = true;
        buying = false;
        onBackPressed();
    }

    @Override
    public void showMoney(int money) {

    }

    @Override
    public void onBackPressed() {
        // The result has to be set before super.onBackPressed finishes the activity, or it would
        // not be delivered.
        setResult(purchased ? RESULT_OK : RESULT_CANCELED);

        super.onBackPressed();
        overridePendingTransition(R.anim.exit_stop_original_place,
                R.anim.dialog_slide_out_from_middle_to_bottom);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // ChatClosedEvent is posted on every destroy, whether or not anything was bought.
        EventBus.getDefault().post(new ChatClosedEvent());
        presenter.onDestroy();
        // The presenter and the adapter references are cleared only after presenter.onDestroy has
        // run.
        presenter = null;
        payInfoListener = null;
        payInfoAdapter = null;
        super.onDestroy();
    }
}
