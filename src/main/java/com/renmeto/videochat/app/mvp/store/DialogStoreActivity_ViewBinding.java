package com.renmeto.videochat.app.mvp.store;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

/**
 * Fills DialogStoreActivity's container, product list and notice view from the inflated layout.
 * Each required lookup fails with an error if the view is missing or of the wrong type. unbind
 * nulls the same three fields, and a second call throws because target has already been cleared.
 */
public class DialogStoreActivity_ViewBinding implements Unbinder {
  private DialogStoreActivity target;

  public DialogStoreActivity_ViewBinding(DialogStoreActivity target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredView(source, R.id.fl_container, "field 'mContainer'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_store_product_list, "field 'mRecyclerView'", RecyclerView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogStoreActivity target = this.target;
    // The target reference is cleared first, which makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mRecyclerView = null;
    target.tvNotice = null;
  }
}
