/*
 * Connects a FirstRechargeDialog to its layout. Ten views are looked up by id and stored in the
 * dialog's fields. Two of them, the product row and the close image, get debounced click listeners
 * that call onProductClicked and onCloseClicked. unbind clears the target first, so a repeated
 * call throws, then nulls each field and detaches both listeners.
 */
package com.renmeto.videochat.app.mvp.login.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class FirstRechargeDialog_ViewBinding implements Unbinder {
  private FirstRechargeDialog target;

  private View productView;

  private View closeView;

  /**
   * The required-view lookups throw an exception naming the field or method when an id is missing
   * from the layout, so a layout change that drops one of these ids fails here rather than leaving
   * a null field.
   */
  public FirstRechargeDialog_ViewBinding(final FirstRechargeDialog target, View source) {
    this.target = target;

    View view;
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvExtraCount = Utils.findRequiredViewAsType(source, R.id.tv_extra_count, "field 'tvExtraCount'", TextView.class);
    target.llExtra = Utils.findRequiredViewAsType(source, R.id.ll_extra, "field 'llExtra'", LinearLayout.class);
    target.tvNowGem = Utils.findRequiredViewAsType(source, R.id.tv_now_gem, "field 'tvNowGem'", TextView.class);
    target.tvOriginalGem = Utils.findRequiredViewAsType(source, R.id.tv_original_gem, "field 'tvOriginalGem'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_product, "field 'llProduct' and method 'onProductClicked'");
    target.llProduct = Utils.castView(view, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
    // The product row is both a dialog field and a click source; keeping it here lets unbind
    // detach its listener after the field has been nulled.
    productView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductClicked();
      }
    });
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    // The close image is bound only for its click, so the dialog has no field for it and closeView
    // is the only reference kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FirstRechargeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitle = null;
    target.tvTitle = null;
    target.tvDes = null;
    target.tvExtraCount = null;
    target.llExtra = null;
    target.tvNowGem = null;
    target.tvOriginalGem = null;
    target.tvMoney = null;
    target.llProduct = null;
    target.tvCountDown = null;

    productView.setOnClickListener(null);
    productView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
