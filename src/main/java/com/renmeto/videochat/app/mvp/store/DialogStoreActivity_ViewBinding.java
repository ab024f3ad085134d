package com.renmeto.videochat.app.mvp.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.renmeto.videochat.R;

/**
 * Created by ButterKnife.bind in onCreate. It fills the three views that initViews and
 * updateStoreTips use.
 */
public class DialogStoreActivity_ViewBinding implements Unbinder {
  private DialogStoreActivity target;

  public DialogStoreActivity_ViewBinding(DialogStoreActivity target, View source) {
    this.target = target;

    target.mContainer = b_2.a(source, R.id.fl_container, "field 'mContainer'");
    target.mRecyclerView = b_2.b(source, R.id.recycle_store_product_list, "field 'mRecyclerView'", RecyclerView.class);
    target.tvNotice = b_2.b(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogStoreActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so the views must not be used from then on.
    target.mContainer = null;
    target.mRecyclerView = null;
    target.tvNotice = null;
  }
}
