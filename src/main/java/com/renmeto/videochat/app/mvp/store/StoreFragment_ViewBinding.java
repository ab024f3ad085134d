/*
 * Fills the store fragment's title view and product list fields from its root view, and clears
 * them on unbind. A second unbind throws.
 */
package com.renmeto.videochat.app.mvp.store;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.CustomTitleView;

public class StoreFragment_ViewBinding implements Unbinder {

  private StoreFragment target;

  public StoreFragment_ViewBinding(StoreFragment target, View view) {
    this.target = target;
    // Each lookup throws if the id is missing or the view has another type, so both fields are
    // non-null once the constructor returns.
    target.mTitleView = Utils.findRequiredViewAsType(view, R.id.custom_store_title, "field 'mTitleView'", CustomTitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycle_store_product_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StoreFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.mTitleView = null;
    target.mRecyclerView = null;
  }
}
