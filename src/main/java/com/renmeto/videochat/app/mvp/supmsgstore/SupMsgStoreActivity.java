/*
 * Runs the super-message store: a banner above a one-column list that holds at most one product.
 * onCreate binds the views, sets up the list, reads the avatar, name and source from the intent,
 * then creates and starts the presenter. The presenter answers through onProductsLoaded, which
 * stores the products and banner phase and redraws through refreshBanner. A phase of zero or less
 * shows a countdown to the next timestamp, and when the countdown ends the phase moves to one. The
 * googleEnabled flag decides whether products or a disabled notice appear, and whether a tap buys
 * or closes the screen.
 */
package com.renmeto.videochat.app.mvp.supmsgstore;

import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.response.GetCoinProductsResponse;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.lanrario.datawarehouse.DwhAnalyticUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SupMsgStoreActivity extends BaseActivity implements SupMsgStoreView {

  CircleImageView mBannerLogo;
  TextView mTvBannerTitle;
  TextView mTvBannerCountdown;
  TextView mTvBannerTip;
  RecyclerView mRvProductList;
  TextView mGoogleDisable;

  private SupMsgStorePresenter presenter;
  private SupMsgProductAdapter productAdapter;
  /**
   * Starts false, so refreshBanner shows the disabled notice instead of the list until
   * onGoogleServicesEnabled sets it.
   */
  private boolean googleEnabled;
  private GetCoinProductsResponse coinProducts;
  /**
   * Above zero selects the product banner; zero or below selects the countdown banner. The
   * countdown's onFinish moves 0 to 1.
   */
  private int bannerPhase;
  private CountDownTimer countDownTimer;
  private String avatarUrl;
  private String firstName;

  private Logger logger = LoggerFactory.getLogger(SupMsgStoreActivity.class);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sup_msg_store);
    ButterKnife.bind(this);
    setupProductList();
    readIntentExtras();
    // The presenter must be set before onCreate is called on it here, and before onStart uses it.
    setPresenter(new SupMsgStorePresenterImpl(this, this));
    presenter.onCreate();
  }

  private void readIntentExtras() {
    avatarUrl = getIntent().getStringExtra("AVATAR_URL");
    firstName = getIntent().getStringExtra("FIRST_NAME");
    // The source extra is sent to both analytics trackers under the same event name. A missing
    // extra is sent as null.
    AnalyticsTracker2.getInstance().trackEvent("SUPER_MSG_STORE",
        "source", getIntent().getStringExtra("SOURCE"));
    DwhAnalyticUtil.getInstance().trackEvent("SUPER_MSG_STORE",
        "source", getIntent().getStringExtra("SOURCE"));
  }

  private void setupProductList() {
    productAdapter = new SupMsgProductAdapter();
    productAdapter
        .setOnProductClickListener((SupMsgProductAdapter.OnProductClickListener) this::onProductSelected);
    mRvProductList
        .setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
    mRvProductList.setAdapter(productAdapter);
  }

  private void refreshBanner() {
    // The running countdown is stopped first, so a redraw never leaves two timers writing to the
    // countdown view.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    hideLoading();
    if (bannerPhase > 0) {
      mTvBannerTitle.setText(R.string.direct_product_tips);
      mTvBannerCountdown.setVisibility(View.GONE);
      mTvBannerTip.setText(R.string.direct_product_string);
      mTvBannerTip.setVisibility(View.VISIBLE);
      mBannerLogo.setImageResource(R.drawable.icon_supermessage_84);
    } else {
      mTvBannerTitle.setText(R.string.direct_countdown_tips);
      // A countdown is shown only while the next timestamp is in the future; for example, a
      // timestamp 90 s ahead starts a 90,000 ms timer. A past timestamp, or no products, hides the
      // view but keeps its space.
      if (coinProducts != null && coinProducts.getNextTimeStamp() > System.currentTimeMillis()) {
        mTvBannerCountdown.setVisibility(View.VISIBLE);
        mTvBannerCountdown.setText("");
        startCountdown(coinProducts.getNextTimeStamp() - System.currentTimeMillis(),
            mTvBannerCountdown);
      } else {
        mTvBannerCountdown.setVisibility(View.INVISIBLE);
      }

      if (!TextUtils.isEmpty(firstName)) {
        mTvBannerTip.setVisibility(View.VISIBLE);
        mTvBannerTip.setText(ResourceUtils.formatString(R.string.msg_nofree, new Object[]{firstName}));
      } else {
        mTvBannerTip.setVisibility(View.GONE);
      }
      // Loads the avatar into the logo with the super-message icon as the placeholder. With no
      // URL, the logo keeps its current image.
      if (!TextUtils.isEmpty(avatarUrl)) {
        final com.bumptech.glide.request.RequestOptions imageOptions = new com.bumptech.glide.request.RequestOptions()
            .dontAnimate()
            .centerCrop()
            .placeholder(R.drawable.icon_supermessage_84);
        com.bumptech.glide.Glide.with(this)
            .load(avatarUrl)
            .apply(imageOptions)
            .into(mBannerLogo);
      }
    }
    // Products are handed to the adapter only when the flag is on. If none have loaded yet, the
    // list keeps whatever it already shows.
    if (!googleEnabled) {
      mGoogleDisable.setVisibility(View.VISIBLE);
      mRvProductList.setVisibility(View.GONE);
    } else {
      mGoogleDisable.setVisibility(View.GONE);
      mRvProductList.setVisibility(View.VISIBLE);
      if (coinProducts != null) {
        productAdapter.setProducts(coinProducts.getProducts());
      }
    }
  }

  @Override
  protected void onGoogleServicesEnabled() {
    googleEnabled = true;
    showLoading();
    // Both service callbacks show loading and request a reload. The reply reaches
    // onProductsLoaded, whose refreshBanner hides the loading. The null check skips the reload
    // while no presenter is set.
    if (presenter != null) {
      presenter.reloadProducts();
    }
  }

  @Override
  protected void onGoogleServicesDisabled() {
    googleEnabled = false;
    showLoading();
    if (presenter != null) {
      presenter.reloadProducts();
    }
  }

  @Override
  public void finish() {
    super.finish();
    // Called right after finish so the closing screen uses these two exit animations.
    overridePendingTransition(R.anim.exit_stop_original_place, R.anim.slide_out_to_bottom_200);
  }

  public void onCloseClick() {
    if (ClickUtils.isFastClick()) {
      return;
    }
    finish();
  }

  @Override
  protected void onStart() {
    super.onStart();
    presenter.onStart();
  }

  @Override
  protected void onDestroy() {
    // Cancelling here stops onFinish from calling refreshBanner after the activity is destroyed.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    super.onDestroy();
  }

  @Override
  public void onPurchaseFailed() {
    showResultBar(R.drawable.icon_supermessage_fail_28, ResourceUtils
        .getString(R.string.payment_failed), 3000);
  }

  @Override
  public void onDismissRequested() {
    finish();
  }

  public void setPresenter(SupMsgStorePresenter presenter) {
    this.presenter = presenter;
  }

  public void onProductSelected(GetCoinProductsResponse.Product selection) {
    // Without the flag, a tap closes the screen instead of buying. A null selection is only
    // logged.
    if (googleEnabled) {
      if (selection != null) {
        presenter.purchase(selection);
      } else {
        logger.error("onBuyClick: selection = null");
      }
    } else {
      finish();
    }
  }

  @Override
  public void onProductsLoaded(GetCoinProductsResponse coinProducts, int bannerPhase) {
    this.coinProducts = coinProducts;
    this.bannerPhase = bannerPhase;
    refreshBanner();
  }

  /**
   * The formatter uses GMT so the remaining millis print as a plain duration; for example,
   * 3,723,000 ms shows 01:02:03. Ticks arrive every 1000 ms. A timer started with zero or fewer
   * millis goes straight to onFinish.
   */
  public void startCountdown(long millis, final TextView countdownView) {
    SimpleDateFormat df;
    df = new SimpleDateFormat("HH:mm:ss");
    df.setTimeZone(TimeZone.getTimeZone("GMT"));
    if (this.countDownTimer != null) {
      this.countDownTimer.cancel();
    }
    this.countDownTimer = new CountDownTimer(millis, 1000) {
      public void onTick(long millisUntilFinished) {
        countdownView.setText(df.format(millisUntilFinished));
      }

      public void onFinish() {
        // Only phase 0 advances, to 1, so refreshBanner shows the product banner. A negative phase
        // stays and redraws the countdown branch, which restarts a timer only if the timestamp is
        // still ahead.
        if (bannerPhase == 0) {
          bannerPhase++;
        }
        refreshBanner();
      }
    }.start();
  }
}
