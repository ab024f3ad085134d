/*
 * Shows a store screen of coin products in a three-column grid, with a banner above it. onCreate
 * builds a presenter, and the presenter sends results back through showProducts, which stores the
 * response and the fetch count and then redraws everything in refreshViews. The billing connection
 * callbacks set mIsBillingReady, show the loader and ask the presenter to reload, so every billing
 * change ends in a new showProducts call. One CountDownTimer is shared by refreshViews,
 * startCountDown and onDestroy; it ticks the banner countdown toward the next timestamp and
 * redraws the screen when it ends.
 */
package com.renmeto.videochat.app.mvp.likemecoinstore;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.response.GetCoinProductsResponse;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.ImageLoaderHolder.transform.CropTransformation;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.widget.bottomSnackBar.BaseBottomSnackBar;
import com.lanrario.datawarehouse.DwhAnalyticUtil;

import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LikeMeStoreActivity extends BaseActivity implements LikeMeStoreView {

    /**
     * The views from mBannerLogo through mGoogleDisable are assigned by ButterKnife.bind in
     * onCreate, so they are null before that call.
     */
    CircleImageView mBannerLogo;

    TextView mTvBannerTitle;

    TextView mTvBannerCountdown;

    TextView mTvBannerTip;

    RecyclerView mRvProductList;

    TextView mBtBuyNow;

    TextView mGoogleDisable;

    /**
     * Only one timer runs at a time, because refreshViews, startCountDown and onDestroy each
     * cancel the one held here before doing anything else.
     */
    private CountDownTimer mCountDownTimer;

    private ProductAdapter mProductAdapter;

    private Logger mLogger = LoggerFactory.getLogger(LikeMeStoreActivity.class);
    private LikeMeStorePresenter mPresenter;
    private String mAvatarUrl;
    private GetCoinProductsResponse mProductsResponse;
    /**
     * Zero makes the banner count down to the next product time; any positive value switches the
     * banner to the fixed tip and logo.
     */
    private int mFetchCount;
    private String mFirstName;
    private BaseBottomSnackBar mPaymentFailedBar;
    /**
     * Only the billing callbacks set this. While it is false, the product grid is hidden and the
     * buy button closes the store.
     */
    private boolean mIsBillingReady;

    /**
     * The source extra goes to both analytics trackers under the same event name. A missing extra
     * leaves a field null, and refreshViews treats null as empty.
     */
    private void initIntentData() {
        Intent intent = getIntent();
        mAvatarUrl = intent.getStringExtra("AVATAR_URL");
        mFirstName = intent.getStringExtra("FIRST_NAME");
        AnalyticsTracker2.getInstance().trackEvent("LIKE_STORE_ENTER", "source",
                intent.getStringExtra("SOURCE"));

        DwhAnalyticUtil.getInstance().trackEvent("LIKE_STORE_ENTER", "source",
                intent.getStringExtra("SOURCE"));
    }

    private void initRecyclerView() {
        mProductAdapter = new ProductAdapter();
        mRvProductList.setLayoutManager(new GridLayoutManager(this, 3,
                GridLayoutManager.VERTICAL, false));
        mRvProductList.setAdapter(mProductAdapter);
    }

    private void refreshViews() {
        // The timer is cancelled first so an old countdown never keeps writing into the banner;
        // the else branch below may start a new one.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // This hides the loader that the billing callbacks showed before they asked for a reload.
        hideLoading();

        // Banner: the tip when fetchCount > 0, otherwise the countdown, the tip and the avatar
        if (mFetchCount > 0) {
            mTvBannerCountdown.setVisibility(View.GONE);
            mTvBannerTip.setVisibility(View.VISIBLE);
            mBannerLogo.setImageResource(R.drawable.icon_like_me_white_64dp);
        } else {
            // The remaining time is measured from the current clock, e.g. a timestamp 90,000 ms
            // ahead starts a 90-second timer. With a past timestamp or no response, the countdown
            // is set INVISIBLE, which keeps its layout space, unlike GONE in the branch above.
            if (mProductsResponse != null && mProductsResponse.getNextTimeStamp() > System.currentTimeMillis()) {
                mTvBannerCountdown.setVisibility(View.VISIBLE);
                mTvBannerCountdown.setText("");
                startCountDown(mProductsResponse.getNextTimeStamp() - System.currentTimeMillis(), mTvBannerCountdown);
            } else {
                mTvBannerCountdown.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(mFirstName)) {
                mTvBannerTip.setVisibility(View.VISIBLE);
            } else {
                mTvBannerTip.setVisibility(View.GONE);
            }

            // With no avatar URL, the logo keeps whatever image it already had.
            if (!TextUtils.isEmpty(mAvatarUrl)) {
                RequestOptions imageOptions = new RequestOptions().centerCrop().dontAnimate()
                        .placeholder(R.drawable.icon_like_me_white_64dp)
                        .transform(new CropTransformation(25, 4));
                com.bumptech.glide.Glide.with(CCApplication.getInstance()).load(mAvatarUrl).apply(imageOptions).into(mBannerLogo);
            }
        }

        // Products are shown only when billing is ready
        if (!mIsBillingReady) {
            mGoogleDisable.setVisibility(View.VISIBLE);
            mRvProductList.setVisibility(View.GONE);
        } else {
            mGoogleDisable.setVisibility(View.GONE);
            mRvProductList.setVisibility(View.VISIBLE);
            if (mProductsResponse != null) {
                // Products reach the adapter only here, so while billing is down the hidden grid
                // keeps its previous list.
                mProductAdapter.setProducts(mProductsResponse.getProducts());
            }
        }
    }

    @Override
    protected void onBillingConnected() {
        // Both billing callbacks reload instead of redrawing directly; refreshViews hides the
        // loader again once showProducts arrives.
        mIsBillingReady = true;
        showLoading();
        if (mPresenter != null) {
            mPresenter.reloadProducts();
        }
    }

    @Override
    protected void onBillingDisconnected() {
        mIsBillingReady = false;
        showLoading();
        if (mPresenter != null) {
            mPresenter.reloadProducts();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // This runs after super.finish() and replaces the default exit animation.
        overridePendingTransition(R.anim.exit_stop_original_place, R.anim.slide_out_to_bottom_200);
    }

    /**
     * Without billing, the buy button acts as a close button. With billing but no selected
     * product, it only logs an error.
     */
    public void onBuyClick() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (mIsBillingReady) {
            GetCoinProductsResponse.Product selection = mProductAdapter.getSelectedProduct();
            if (selection != null) {
                mPresenter.purchase(selection);
            } else {
                mLogger.error("onBuyClick: selection = null");
            }
        } else {
            finish();
        }
    }

    public void onCloseClick() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like_me_store);
        ButterKnife.bind(this);
        initRecyclerView();
        initIntentData();

        // The presenter must exist before init is called here and before onStart, which calls it
        // directly.
        setPresenter(new LikeMeStorePresenterImpl(this, this));
        mPresenter.init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.onStart();
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer here keeps onFinish from calling refreshViews on a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void showPaymentFailed() {
        // The bar is built on the first failure and reused for every later one.
        if (mPaymentFailedBar == null) {
            mPaymentFailedBar = BaseBottomSnackBar.make((ViewGroup) findViewById(android.R.id.content));
            mPaymentFailedBar.setMessage(ResourceUtils.getString(R.string.payment_failed));
            mPaymentFailedBar.setIcon(R.drawable.icon_purchase_fail_like_me);
        }
        mPaymentFailedBar.show();
    }

    @Override
    public void closeStore() {
        finish();
    }

    public void setPresenter(LikeMeStorePresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showProducts(GetCoinProductsResponse productsResponse, int fetchCount) {
        mProductsResponse = productsResponse;
        mFetchCount = fetchCount;
        refreshViews();
    }

    public void startCountDown(long timeMillis, final TextView countdownView) {
        // Formatting the remaining milliseconds as a GMT time of day turns a duration into hours,
        // minutes and seconds, e.g. 3,725,000 ms shows 01:02:05. Because the pattern uses HH, the
        // hours field wraps at 24.
        final SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));

        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // The timer ticks every 1000 ms and writes into the view passed in, not into a field.
        mCountDownTimer = new CountDownTimer(timeMillis, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                countdownView.setText(formatter.format(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // Moving fetchCount from 0 to 1 makes the redraw take the tip branch, so an
                // expired countdown is not restarted. A count that is already above zero is left
                // as it is.
                if (mFetchCount == 0) {
                    mFetchCount++;
                }
                refreshViews();
            }
        }.start();

    }
}
