/*
 * Looks up the title bar and the product list in the activity's inflated layout and stores them in
 * its package-visible fields; unbind clears both fields. The lookups throw when a view is missing
 * or has the wrong type.
 */
package com.renmeto.videochat.app.mvp.redeem;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.CustomTitleView;

public class RedeemInfoActivity_ViewBinding implements Unbinder {
  private RedeemInfoActivity mTarget;

  public RedeemInfoActivity_ViewBinding(RedeemInfoActivity target, View source) {
    this.mTarget = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.custom_get_free_title, "field 'mTitleView'", CustomTitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_get_free_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RedeemInfoActivity target = mTarget;
    // A second unbind fails here, because mTarget was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    mTarget = null;

    target.mTitleView = null;
    target.mRecyclerView = null;
  }
}
