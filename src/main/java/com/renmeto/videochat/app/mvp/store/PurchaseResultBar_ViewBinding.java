/*
 * Fills a result bar's icon and text fields by id from its content view, and unbind clears them
 * again.
 */
package com.renmeto.videochat.app.mvp.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class PurchaseResultBar_ViewBinding implements Unbinder {

  private PurchaseResultBar target;

  public PurchaseResultBar_ViewBinding(PurchaseResultBar target, View view) {
    this.target = target;
    // The lookup throws if the id is missing or the view is not of the named type. A layout
    // mismatch therefore fails at bind time.
    target.mIcon = Utils.findRequiredViewAsType(view, R.id.iv_purchase_result, "field 'mIcon'", ImageView.class);
    target.mText = Utils.findRequiredViewAsType(view, R.id.tv_purchase_result, "field 'mText'", TextView.class);
  }

  @Override
  public void unbind() {
    PurchaseResultBar target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.mIcon = null;
    target.mText = null;
  }
}
