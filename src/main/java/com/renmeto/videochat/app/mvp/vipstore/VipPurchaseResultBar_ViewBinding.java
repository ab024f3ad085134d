/*
 * Assigns VipPurchaseResultBar's icon and text fields from the iv_purchase_result and
 * tv_purchase_result views of a layout, and both views are required. With no click handlers,
 * unbind only nulls the two fields, and a second call throws IllegalStateException.
 */
package com.renmeto.videochat.app.mvp.vipstore;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class VipPurchaseResultBar_ViewBinding implements Unbinder {
  private VipPurchaseResultBar target;

  public VipPurchaseResultBar_ViewBinding(VipPurchaseResultBar target, View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.iv_purchase_result, "field 'mIcon'", ImageView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.tv_purchase_result, "field 'mText'", TextView.class);
  }

  @Override
  public void unbind() {
    VipPurchaseResultBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mText = null;
  }
}
