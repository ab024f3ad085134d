/*
 * Fills the super-message result bar's icon and text fields from a given view by id and type, and
 * unbind clears them.
 */
package com.renmeto.videochat.app.mvp.supmsgstore;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class SupMsgPurchaseResultBar_ViewBinding implements Unbinder {

  private SupMsgPurchaseResultBar target;

  public SupMsgPurchaseResultBar_ViewBinding(SupMsgPurchaseResultBar target, View view) {
    this.target = target;
    target.mIcon = Utils.findRequiredViewAsType(view, R.id.iv_purchase_result, "field 'mIcon'", ImageView.class);
    target.mText = Utils.findRequiredViewAsType(view, R.id.tv_purchase_result, "field 'mText'", TextView.class);
  }

  @Override
  public void unbind() {
    SupMsgPurchaseResultBar target = this.target;
    // target is nulled on the first unbind, so a repeat throws instead of clearing the fields a
    // second time.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.mIcon = null;
    target.mText = null;
  }
}
