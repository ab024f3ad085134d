/*
 * Fills FreePopPage's eight view fields from a layout and connects the close image and the buy
 * text to onCloseClicked and onBuyClicked through DebouncingOnClickListener. Every lookup is
 * required, so a missing id or a view of the wrong type fails while binding rather than leaving a
 * null field. unbind reverses both steps and refuses to run twice.
 */
package com.renmeto.videochat.app.mvp.vipstore;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class FreePopPage_ViewBinding implements Unbinder {
  private FreePopPage target;

  /**
   * References to the two clicked views, kept so unbind can detach their listeners.
   */
  private View closeView;

  private View buyView;

  public FreePopPage_ViewBinding(final FreePopPage target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the description text names both.
    view = Utils.findRequiredView(source, R.id.iv_free_page_close, "field 'mIvFreePageClose' and method 'onCloseClicked'");
    target.mIvFreePageClose = Utils.castView(view, R.id.iv_free_page_close, "field 'mIvFreePageClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
    // The banner, title, subtitle and description are display fields only, with no click handling.
    target.mIvFreePagePrimeBanner = Utils.findRequiredViewAsType(source, R.id.iv_free_page_prime_banner, "field 'mIvFreePagePrimeBanner'", ImageView.class);
    target.mTvFreePageTitle = Utils.findRequiredViewAsType(source, R.id.tv_free_page_title, "field 'mTvFreePageTitle'", TextView.class);
    target.mTvFreePageSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_free_page_subtitle, "field 'mTvFreePageSubtitle'", TextView.class);
    target.mTvFreePageDes = Utils.findRequiredViewAsType(source, R.id.tv_free_page_des, "field 'mTvFreePageDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_free_page_buy, "field 'mTvFreePageBuy' and method 'onBuyClicked'");
    target.mTvFreePageBuy = Utils.castView(view, R.id.tv_free_page_buy, "field 'mTvFreePageBuy'", TextView.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClicked();
      }
    });
    // Both extra-info views are also display-only.
    target.mTvFreePageExtraInfoTittle = Utils.findRequiredViewAsType(source, R.id.tv_free_page_extra_info_tittle, "field 'mTvFreePageExtraInfoTittle'", TextView.class);
    target.mTvFreePageExtraInfoContent = Utils.findRequiredViewAsType(source, R.id.tv_free_page_extra_info_content, "field 'mTvFreePageExtraInfoContent'", TextView.class);
  }

  @Override
  public void unbind() {
    FreePopPage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails at the null check above.
    this.target = null;

    // All eight fields are nulled, so the page must not touch its views after unbind.
    target.mIvFreePageClose = null;
    target.mIvFreePagePrimeBanner = null;
    target.mTvFreePageTitle = null;
    target.mTvFreePageSubtitle = null;
    target.mTvFreePageDes = null;
    target.mTvFreePageBuy = null;
    target.mTvFreePageExtraInfoTittle = null;
    target.mTvFreePageExtraInfoContent = null;

    closeView.setOnClickListener(null);
    closeView = null;
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
