/*
 * Connects the limited-time dialog's layout views to its fields and routes clicks on close, buy
 * now and the settings link to the dialog's handlers. The constructor resolves each id and throws
 * if a required view is missing or has the wrong type. unbind clears every field and detaches
 * every listener, so the dialog's views are unusable after it runs, which is why the dialog checks
 * its unbinder before touching them.
 */
package com.renmeto.videochat.app.mvp.limittimestore;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class LimitTimeProductDialog_ViewBinding implements Unbinder {
  private LimitTimeProductDialog target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View viewClose;

  private View viewBuyNow;

  private View viewGoSettings;

  public LimitTimeProductDialog_ViewBinding(final LimitTimeProductDialog target, View source) {
    this.target = target;

    View view;
    target.mTvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_limit_product_countdown, "field 'mTvCountdown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_limit_product_close, "field 'mClose' and method 'onMIvLimitProductCloseClicked'");
    target.mClose = Utils.castView(view, R.id.iv_limit_product_close, "field 'mClose'", ImageView.class);
    viewClose = view;
    // Each click goes through a debouncing listener first and then through the dialog's own
    // ClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMIvLimitProductCloseClicked();
      }
    });
    target.mTvNormalGemCount = Utils.findRequiredViewAsType(source, R.id.tv_normal_gem_count, "field 'mTvNormalGemCount'", TextView.class);
    target.mTvExtraGemCount = Utils.findRequiredViewAsType(source, R.id.tv_extra_gem_count, "field 'mTvExtraGemCount'", TextView.class);
    target.mTvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_limit_product_price, "field 'mTvProductPrice'", TextView.class);
    target.mTvProductDiscount = Utils.findRequiredViewAsType(source, R.id.tv_limit_product_discount, "field 'mTvProductDiscount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_limit_product_buy_now, "field 'mBtnBuyNow' and method 'onMBtnLimitProductBuyNowClicked'");
    target.mBtnBuyNow = Utils.castView(view, R.id.btn_limit_product_buy_now, "field 'mBtnBuyNow'", TextView.class);
    viewBuyNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMBtnLimitProductBuyNowClicked();
      }
    });
    target.mLlBuyWrapper = Utils.findRequiredViewAsType(source, R.id.ll_limit_product_buy_wrapper, "field 'mLlBuyWrapper'", LinearLayout.class);
    target.mTvGoogleInvalid = Utils.findRequiredViewAsType(source, R.id.tv_google_invalid, "field 'mTvGoogleInvalid'", TextView.class);
    // This view is taken as a plain View, because the dialog only changes its visibility.
    target.mNotificationNotice = Utils.findRequiredView(source, R.id.ll_notification_notice_wrapper, "field 'mNotificationNotice'");
    // The settings link has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.tv_go_settings, "method 'onGetSettingClick'");
    viewGoSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGetSettingClick();
      }
    });
  }

  @Override
  public void unbind() {
    LimitTimeProductDialog target = this.target;
    // Unbinding twice throws. The dialog nulls its unbinder right after the first call, so this
    // runs once for each view it creates.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on every view field of the dialog is null, so the dialog's handlers must check
    // isViewClosed2 before touching views.
    target.mTvCountdown = null;
    target.mClose = null;
    target.mTvNormalGemCount = null;
    target.mTvExtraGemCount = null;
    target.mTvProductPrice = null;
    target.mTvProductDiscount = null;
    target.mBtnBuyNow = null;
    target.mLlBuyWrapper = null;
    target.mTvGoogleInvalid = null;
    target.mNotificationNotice = null;

    // Detaching the listeners removes the views' references to the dialog.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewBuyNow.setOnClickListener(null);
    viewBuyNow = null;
    viewGoSettings.setOnClickListener(null);
    viewGoSettings = null;
  }
}
