/*
 * Shows the gem store as a view that builds itself in its constructor. It inflates the layout,
 * binds the title bar and product list with ButterKnife, and puts a header above the list with the
 * gem balance, a tip line, a VIP entrance and one featured product. It then logs a STORE_ENTER
 * event and creates and starts a StorePresenter2. The presenter answers through the StoreView
 * callbacks, which fill the header, dismiss the loading dialog and show a purchase result bar;
 * onUserLoaded and onPurchaseDone stop early once the view is detached or hidden. Visibility
 * changes start and stop the presenter, and destroy releases it. awaitingGender and genderToBuy
 * carry a gender from setGenderToBuy to the next applyGender call after a user load.
 */
package com.renmeto.videochat.app.mvp.store;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.AppConstants.StoreChannel;
import callback.ResultCallback;
import com.renmeto.videochat.app.callback.DataCallback;
import com.renmeto.videochat.app.callback.UserDataCallback;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.OnlineOption;
import com.renmeto.videochat.app.data.VoiceOption;
import com.renmeto.videochat.app.data.request.GetStoreListResponse;
import com.renmeto.videochat.app.manager.UserManager;
import com.renmeto.videochat.app.manager.AppConfigManager;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.mvp.vipstore.ShowVipStoreEvent;
import com.renmeto.videochat.app.mvp.vipstore.VIPSubscriptionInfo;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.MainHandler;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.SpanUtils;
import com.renmeto.videochat.app.util.StringUtils;
import com.renmeto.videochat.app.util.ReportParams;
import com.renmeto.videochat.app.util.TimeUtils;
import com.renmeto.videochat.app.util.ViewUtils;
import com.renmeto.videochat.app.view.CustomTitleView;
import com.renmeto.videochat.app.widget.base.BaseSelectView;
import com.renmeto.videochat.app.widget.recycleview.HeaderRecyclerAdapter;
import com.lanrario.datawarehouse.DwhAnalyticUtil;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The only constructor also takes an activity and a store source, so the view can be built from
 * code but not inflated from XML; the lint check for that is silenced.
 */
@SuppressLint("ViewConstructor")
public class GemStoreView extends BaseSelectView implements StoreView {

  /**
   * Created in init and set to null by destroy. Every use here is null-checked, so lifecycle calls
   * that arrive after destroy are ignored.
   */
  private StorePresenter2 presenter;
  private BaseActivity payActivity;
  private Dialog dialog;

  private Logger logger = LoggerFactory.getLogger(GemStoreView.class);

  /**
   * Package-private so GemStoreView_ViewBinding can assign it when ButterKnife.bind runs in
   * createView. It is null before that call and after unbind.
   */
  CustomTitleView mTitleView;

  RecyclerView mRecyclerView;

  private TextView userGemsText;
  private TextView vipEntranceText;
  private TextView haveGemTip;
  private TextView vipEntrancePrice;
  private TextView vipEntranceTitle;
  private TextView vipEntranceOriginalPrice;
  private LinearLayout userGemsLayout;
  private View vipEntranceWrapper, primeIcon;
  /**
   * Header row that holds one featured product. onPayInfoLoaded fills it through bindPayInfo, or
   * hides it when no product is given.
   */
  private LinearLayout oneLifeProduct;
  private View headerView;

  private PayInfoAdapter adapter;

  private StoreSource storeTip;
  /**
   * trackStoreEnter reads this during construction, before any setStoreChannel call can run, so
   * the enter event always carries this default.
   */
  private StoreChannel storeChannel = StoreChannel.me; // default

  private View contentView;

  /**
   * Set by onUserLoaded and cleared by applyGender and onPurchaseDone. Together with genderToBuy
   * it decides whether the next applyGender writes a gender.
   */
  private boolean awaitingGender;
  private String genderToBuy = "";

  /**
   * The activity and the tip must be stored before init runs, because init inflates the header
   * with the activity, hands the activity to the presenter, and fetchTipFee reads storeTip.
   */
  public GemStoreView(Context context, BaseActivity activity, StoreSource tip) {
    super(context);
    setPaymentActivity(activity);
    setStoreTip(tip);
    init();
  }

  private void dismissDialog() {
    if (dialog != null) {
      dialog.dismiss();
    }
  }

  /**
   * createView must run before the presenter exists, so the header views the presenter callbacks
   * write to are already in place.
   */
  private void init() {
    LayoutInflater inflater = LayoutInflater.from(getContext());
    contentView = createView(inflater, this);
    trackStoreEnter(contentView);
    presenter = new StorePresenter2(getPayActivity(), this);
    presenter.init();
  }

  /**
   * The header is inflated with no parent; the header adapter places it at the top of the list.
   * The found views are cached in fields for the presenter callbacks.
   */
  private void initHeader() {
    headerView = LayoutInflater.from(getPayActivity()).inflate(R.layout.recycle_header_store, null);
    vipEntranceText = (TextView) headerView.findViewById(R.id.tv_store_vip_entrance_text);
    userGemsText = (TextView) headerView.findViewById(R.id.tv_store_user_gems);
    userGemsLayout = (LinearLayout) headerView.findViewById(R.id.ll_store_user_gems);
    haveGemTip = (TextView) headerView.findViewById(R.id.tv_store_have_gem_tip);
    TextView notLaunchTip = (TextView) headerView.findViewById(R.id.tv_store_not_launch);
    vipEntranceWrapper = headerView.findViewById(R.id.v_store_vip_entrance_wrapper);
    vipEntranceTitle = (TextView) headerView.findViewById(R.id.tv_store_vip_entrance_tittle);
    vipEntrancePrice = (TextView) headerView.findViewById(R.id.tv_store_vip_entrance_price);
    vipEntranceOriginalPrice = (TextView) headerView.findViewById(R.id.tv_store_vip_entrance_price_original);
    primeIcon = headerView.findViewById(R.id.iv_prime_icon);
    oneLifeProduct = (LinearLayout) headerView.findViewById(R.id.ll_store_one_life_product);

    userGemsLayout.setVisibility(GONE);
  }

  /**
   * Wraps the product adapter so headerView becomes the list's first row. It needs initHeader to
   * have run first and mRecyclerView to be bound, which createView guarantees by its call order.
   */
  private void setupRecyclerView() {
    HeaderRecyclerAdapter mAdapter = new HeaderRecyclerAdapter(adapter);
    mAdapter.addHeaderView(headerView);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    mRecyclerView.setAdapter(mAdapter);
  }

  /**
   * Starts an async chain: app config, then the current user, then a fee chosen by VIP status,
   * then updateStoreTips. A null storeTip falls back to StoreSource.common, so this path always
   * passes a non-null tip and shows the tip line.
   */
  private void fetchTipFee() {
    StoreSource tip = storeTip == null ? StoreSource.common : storeTip;
    AppConfigManager.getInstance().getAppConfig(new StoreConfigCallback(tip));
  }

  /**
   * Checks only that this view has a parent and that its own visibility is VISIBLE; hidden
   * ancestors are not checked.
   */
  private boolean isAttachedAndVisible() {
    return getParent() != null && getVisibility() == View.VISIBLE;
  }

  private void resumePresenter() {
    if (presenter != null) {
      presenter.onStart();
    }
  }


  @Override public void hideLoading() {
    dismissDialog();
  }

  @Override public void setPresenter(StorePresenter presenter) {

  }

  /**
   * After this, presenter is null, so later visibility changes neither start nor stop anything.
   */
  public void destroy() {
    dismissDialog();
    if (presenter != null) {
      presenter.onDestroy();
      presenter = null;
    }
  }

  public void stop() {
    if (presenter != null) {
      presenter.onStop();
    }
  }

  public BaseActivity getPayActivity() {
    return payActivity;
  }

  /**
   * getView returns this view, so a new bar is created on this ViewGroup on each call.
   */
  public PurchaseResultBar getPurchaseResultDialog() {
    if (getView() != null) {
      return PurchaseResultBar.create((ViewGroup) getView());
    }
    return null;
  }

  /**
   * Finishes the host activity first, then uses the same activity as the context that starts the
   * login screen.
   */
  @Override public void onNeedLogin() {
    getPayActivity().finish();
    ActivityNavigator.startLogin(getPayActivity());
  }

  /**
   * Android also calls this when an ancestor's visibility changes. Both INVISIBLE and GONE stop
   * the presenter, and only VISIBLE starts it.
   */
  @Override protected void onVisibilityChanged(View changedView, int visibility) {
    super.onVisibilityChanged(changedView, visibility);
    if (visibility == VISIBLE) {
      resumePresenter();
    } else {
      stop();
    }
  }

  /**
   * awaitingGender is cleared before the visibility check, so a gender cannot be applied after a
   * purchase finishes, even if the user has already left the page.
   */
  @Override public void onPurchaseDone() {
    awaitingGender = false;

    // check if user already left store page, if not, show the dialog to indicate the result
    if (!isAttachedAndVisible()) {
      return;
    }

    dismissDialog();
    PurchaseResultBar purchaseDoneDialog = getPurchaseResultDialog();
    if (purchaseDoneDialog != null) {
      purchaseDoneDialog.setState(0);
      purchaseDoneDialog.show();
    }
  }

  /**
   * Also refetches the tip config, which redraws the tip line.
   */
  public void setGenderToBuy(String gender) {
    genderToBuy = gender;
    fetchTipFee();
  }

  public void setPaymentActivity(BaseActivity act) {
    payActivity = act;
  }

  public void setStoreChannel(StoreChannel storeChannel) {
    this.storeChannel = storeChannel;
  }

  public void setStoreTip(StoreSource tip) {
    storeTip = tip;
  }

  /**
   * Writes the gender only when a user load came after the last purchase or apply and a gender is
   * set. Both fields are reset afterwards in every case, so one setGenderToBuy affects at most one
   * option object.
   */
  @Override public void applyGender(Object data) {
    if (awaitingGender && !TextUtils.isEmpty(genderToBuy)) {
      if (data instanceof OnlineOption) {
        ((OnlineOption) data).setGender(genderToBuy);
      } else if (data instanceof VoiceOption) {
        ((VoiceOption) data).setGender(genderToBuy);
      }
    }
    awaitingGender = false;
    genderToBuy = "";
  }

  @Override public void setGemCount(int gemCount) {
    userGemsText.setText(String.valueOf(gemCount));
  }


  /**
   * attachToRoot is true, so the layout is added to this view and inflate returns this view rather
   * than the layout's own root. Binding comes first because setupRecyclerView and the listener
   * line use the bound fields.
   */
  public View createView(LayoutInflater inflater, ViewGroup root) {
    View v = inflater.inflate(R.layout.view_gem_store_layout, root, true);
    ButterKnife.bind(this, v);
    initHeader();
    setupRecyclerView();
    fetchTipFee();
    // navigationListener is a field initializer, so it is already set before the constructor body
    // calls init and reaches this line.
    mTitleView.setOnNavigationListener(navigationListener);
    return v;
  }

  public void trackStoreEnter(View view) {
    AnalyticsTracker2.getInstance().trackEvent("STORE_ENTER", "origin",
      ReportParams.getSourceTag(storeChannel));
    DwhAnalyticUtil.getInstance().trackEvent("STORE_ENTER", "origin",
      ReportParams.getSourceTag(storeChannel));
  }

  /**
   * Four sources (unban_no, match_no, gift_female, gift_male) get the red color, and every other
   * source gets the main text color. The fee appears only in the debug log. A null tip hides the
   * line.
   */
  private void updateStoreTips(StoreSource tip, int fee) {
    logger.debug("updateStoreTips: tip = {},fee={}", tip, fee);
    if (tip != null) {
      int colorId;
      switch (tip) {
        case unban_no:
          colorId = ResourceUtils.getColor(R.color.red_ff5346);
          break;
        case match_no:
          colorId = ResourceUtils.getColor(R.color.red_ff5346);
          break;
        case gift_female:
          colorId = ResourceUtils.getColor(R.color.red_ff5346);
          break;
        case gift_male:
          colorId = ResourceUtils.getColor(R.color.red_ff5346);
          break;
        default:
          colorId = ResourceUtils.getColor(R.color.main_text);
          break;
      }
      haveGemTip.setText("");
      haveGemTip.setTextColor(colorId);
      SpanUtils.replaceWithImage(haveGemTip, "[gem]", R.drawable.gem, DensityUtils.dp2px(16.0F),
        DensityUtils.dp2px(16.0F));
      haveGemTip.setVisibility(VISIBLE);
    } else {
      haveGemTip.setVisibility(GONE);
    }
  }

  /**
   * The response itself is not read here; loading the list only ends the loading dialog.
   */
  @Override public void onStoreListLoaded(GetStoreListResponse response) {
    dismissDialog();
  }

  /**
   * awaitingGender is set before the visibility check, so applyGender still works while the page
   * is hidden. The VIP guide shows at most once a day: if it was last shown yesterday, now is
   * saved and the event is posted; a second load the same day finds a time that is not before
   * today and skips it.
   */
  @Override public void onUserLoaded(OldUser user, int originFrom) {
    awaitingGender = true;

    if (!isAttachedAndVisible()) {
      return;
    }

    dismissDialog();
    setGemCount(user.getMoney());

    long lastShowTime = user.getLastShowPrimeGuideBar();

    if (!user.getIsVip() && TimeUtils.isBeforeToday(lastShowTime)) {
      user.setLastShowPrimeGuideBar(TimeUtils.now());
      UserManager.getInstance().saveUser(user, new ResultCallback.UserSaveCallback());

      // Posted sticky after 5000 ms, so a subscriber that registers after the post still receives
      // the event.
      MainHandler.getInstance().postDelayed(() -> EventBus.getDefault().postSticky(new ShowVipStoreEvent()), 5000L);

    }
  }

  /**
   * A discount is shown only when the product has one available and it is also enabled. A null
   * product hides the whole entrance.
   */
  @Override public void onVipEntranceChanged(VIPSubscriptionInfo defaultVipProduct) {
    if (defaultVipProduct != null) {
      boolean hasDiscount = defaultVipProduct.isDiscountAvailable() && defaultVipProduct.isDiscountEnabled();
      updateVipEntrance(defaultVipProduct, hasDiscount);
    } else {
      vipEntranceWrapper.setVisibility(GONE);
    }
  }

  @Override public void onPayInfoLoaded(PayInfo oneLifePayInfo) {
    if(oneLifeProduct == null) {
      return;
    }
    if(oneLifePayInfo != null){
      bindPayInfo(oneLifePayInfo, new PayInfoAdapter.ViewHolder(oneLifeProduct));
      oneLifeProduct.setVisibility(VISIBLE);
    }else{
      oneLifeProduct.setVisibility(GONE);
    }
  }

  /**
   * Uses the same card logic as ProductAdapter.ViewHolder.bind, but it loads the small icon
   * instead of the url and lifts hot or best cards by -10dp. It wraps the given layout in a new
   * holder on each call.
   */
  public void bindPayInfo(PayInfo info, PayInfoAdapter.ViewHolder holder) {
    if (info == null) return;
    holder.mOneLifeImg.setVisibility(VISIBLE);
    holder.mSaleInfo.setText(info.getDiscount());
    // For example, originGem 100 with extraGem 0 shows "100", and with extraGem 20 it shows "100 +
    // 20".
    if (info.getExtraGem() == 0) {
      holder.mGemNum.setText(String.valueOf(info.getOriginGem()));
    } else {
      StringBuilder builder = new StringBuilder();
      builder.append(info.getOriginGem()).append(" + ").append(info.getExtraGem());
      holder.mGemNum.setText(builder.toString());
    }
    Glide.with(CCApplication.getInstance()).load(info.getSmallIcon()).into(holder.mProductImg);
    holder.mPrice.setText(String.valueOf(info.getPrice()));
    // isHot is a string, so only the exact value "true" counts; null or "TRUE" is not hot.
    if (info.isBest() || "true".equals(info.getIsHot())) {
      ViewUtils.setMargins(holder.mContentView, 0, DensityUtils.dp2px(-10.0F), 0, 0);
    } else {
      ViewUtils.setMargins(holder.mContentView, 0, 0, 0, 0);
    }
    // Hot takes precedence over best, so at most one badge is visible. Clipping is turned off
    // while a badge shows so it can overflow the card; it is set only on API 21+.
    if ("true".equals(info.getIsHot())) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        holder.mCard.setClipToOutline(false);
      }
      holder.mHotImg.setVisibility(VISIBLE);
      holder.mBestImg.setVisibility(View.GONE);
    } else {
      holder.mHotImg.setVisibility(View.GONE);
      if (info.isBest()) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          holder.mCard.setClipToOutline(false);
        }
        holder.mBestImg.setVisibility(VISIBLE);
      } else {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          holder.mCard.setClipToOutline(true);
        }
        holder.mBestImg.setVisibility(View.GONE);
      }
    }
    holder.itemView.setOnClickListener(
      new OnClickListener() {
        @Override
        public void onClick(View v) {
        }
      });
  }

  private void updateVipEntrance(VIPSubscriptionInfo info, boolean isSubsDiscountEnabled) {
    if (info == null) {
      return;
    }
    vipEntranceWrapper.setVisibility(VISIBLE);
    vipEntranceTitle.setText(String.valueOf(info.getTitle()));
    vipEntranceText.setText(
      new StringBuilder().append(info.getGemCount()).append(" + ").append(info.getExtraGem()));
    SpanUtils.replaceWithImage(vipEntranceText, "[gem]", R.drawable.gem, DensityUtils.dp2px(16.0F),
      DensityUtils.dp2px(16.0F));
    if (isSubsDiscountEnabled) {
      // With a discount, the price number is swapped for "0.00" and the full price is struck
      // through. If extractNumber returns "9.99" for "$9.99", the view shows "$0.00" and a struck
      // "$9.99".
      if (!TextUtils.isEmpty(info.getPrice())) {
        String priceWithSymbol = info.getPrice();
        String priceNumWithoutCurrencySymbol = StringUtils.extractNumber(priceWithSymbol);
        // If no number can be found, the whole label becomes "0.00". replace swaps every
        // occurrence of the number in the label.
        String priceWith0 = priceNumWithoutCurrencySymbol.isEmpty() ? "0.00" :
          priceWithSymbol.replace(priceNumWithoutCurrencySymbol, "0.00");

        vipEntrancePrice.setText(priceWith0);
        vipEntranceOriginalPrice.setText(priceWithSymbol);
        SpanUtils.setStrikeThrough(vipEntranceOriginalPrice);
      } else {
        // With no price text there is nothing to strike through, so the original-price view stays
        // visible but empty.
        vipEntrancePrice.setText("0.00");
        vipEntranceOriginalPrice.setText("");
      }
      vipEntranceOriginalPrice.setVisibility(VISIBLE);
      primeIcon.setVisibility(GONE);
    } else {
      vipEntrancePrice.setText(info.getPrice());
      vipEntranceOriginalPrice.setVisibility(GONE);
      primeIcon.setVisibility(VISIBLE);
    }
    vipEntranceWrapper.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        // Opens the VIP store with "gem_store" as the source.
        ActivityNavigator.startVipStore(getPayActivity(), "gem_store");
      }
    });
  }

  private CustomTitleView.OnNavigationListener navigationListener =
    new CustomTitleView.OnNavigationListener() {

      @Override public void onLeftClick() {
        // Taps that come too fast in a row are dropped, so dismiss runs once.
        if (ClickUtils.isFastClick()) {
          return;
        }

        GemStoreView.this.dismiss();

      }

      @Override public void onRightClick() {
      }
    };

  /**
   * Returns this view.
   */
  private View getView() {
    return this;
  }

  /**
   * Stores the tip that was current when the request began, so a later setStoreTip does not change
   * a request already in flight. Config errors are ignored and leave the tip line as it was.
   */
  class StoreConfigCallback implements DataCallback<AppConfigInformation> {
    private final StoreSource tip;

    StoreConfigCallback(StoreSource source) {
      this.tip = source;
    }

    @Override public void onFetched(AppConfigInformation info) {
      UserManager.getInstance().getCurrentUser(new MatchFeeCallback(info));
    }

    @Override public void onError(String error) {
    }

    /**
     * Nested inside the config callback so it can use both the fetched config and the stored tip.
     */
    class MatchFeeCallback extends UserDataCallback.UserFetchCallback {
      private final AppConfigInformation info;

      MatchFeeCallback(AppConfigInformation info) {
        this.info = info;
      }

      @Override public void onFetched(OldUser user) {
        // VIP users get the VIP match filter fee and all other users get the regular one.
        int fee =
          user.getIsVip() ? info.getMatchFilterFee_VIP() : info.getMatchFilterFee();
        updateStoreTips(tip, fee);
      }
    }
  }
}
