/*
 * Connects the store activity's layout views to its fields and routes clicks on the buy and close
 * buttons to onBuyClick and onCloseClick. The constructor looks up each view by id and fails if a
 * view is missing or has the wrong type; unbind undoes every one of those steps.
 */
package com.renmeto.videochat.app.mvp.likemecoinstore;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LikeMeStoreActivity_ViewBinding implements Unbinder {
  private LikeMeStoreActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View viewBuyNow;

  private View viewClose;

  public LikeMeStoreActivity_ViewBinding(final LikeMeStoreActivity target, View source) {
    this.target = target;

    View view;
    target.mBannerLogo = Utils.findRequiredViewAsType(source, R.id.ci_banner_logo, "field 'mBannerLogo'", CircleImageView.class);
    target.mTvBannerTitle = Utils.findRequiredViewAsType(source, R.id.tv_banner_title, "field 'mTvBannerTitle'", TextView.class);
    target.mTvBannerCountdown = Utils.findRequiredViewAsType(source, R.id.tv_banner_countdown, "field 'mTvBannerCountdown'", TextView.class);
    target.mTvBannerTip = Utils.findRequiredViewAsType(source, R.id.tv_banner_tip, "field 'mTvBannerTip'", TextView.class);
    target.mRvProductList = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'mRvProductList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_buy_now, "field 'mBtBuyNow' and method 'onBuyClick'");
    target.mBtBuyNow = Utils.castView(view, R.id.btn_buy_now, "field 'mBtBuyNow'", TextView.class);
    viewBuyNow = view;
    // The debouncing listener filters rapid repeat clicks before they reach the handler, and the
    // handler also runs its own ClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyClick();
      }
    });
    target.mGoogleDisable = Utils.findRequiredViewAsType(source, R.id.tv_disable_text, "field 'mGoogleDisable'", TextView.class);
    // The close button has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onCloseClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    LikeMeStoreActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerLogo = null;
    target.mTvBannerTitle = null;
    target.mTvBannerCountdown = null;
    target.mTvBannerTip = null;
    target.mRvProductList = null;
    target.mBtBuyNow = null;
    target.mGoogleDisable = null;

    // Removing the listeners stops the views from holding a reference to the activity.
    viewBuyNow.setOnClickListener(null);
    viewBuyNow = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
