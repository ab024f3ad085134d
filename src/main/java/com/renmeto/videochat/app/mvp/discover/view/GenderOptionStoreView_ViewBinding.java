/*
 * Binds the product RecyclerView and failure panel of a GenderOptionStoreView and routes debounced
 * taps on the close button to onClose; unbind clears both fields and the listener.
 */
package com.renmeto.videochat.app.mvp.discover.view;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class GenderOptionStoreView_ViewBinding implements Unbinder {
  private GenderOptionStoreView target;

  /**
   * The close button is bound only for its click, so the binding keeps its own reference to detach
   * the listener later.
   */
  private View closeView;

  public GenderOptionStoreView_ViewBinding(final GenderOptionStoreView target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_dialog_match_cost, "field 'mRecyclerView'", RecyclerView.class);
    target.mFailedView = Utils.findRequiredView(source, R.id.rl_gender_option_store_failed, "field 'mFailedView'");
    // Throws if the source has no close button with this id.
    view = Utils.findRequiredView(source, R.id.iv_dialog_match_cost_close, "method 'onClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    GenderOptionStoreView target = this.target;
    // Cleared here so a second unbind hits the check above and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mFailedView = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
