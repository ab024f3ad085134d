/*
 * Binds the product RecyclerView of a MatchCostStoreView and routes debounced close-button taps to
 * onClose; unbind nulls the field and detaches the listener.
 */
package com.renmeto.videochat.app.mvp.discover.view;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class MatchCostStoreView_ViewBinding implements Unbinder {
  private MatchCostStoreView target;

  /**
   * Held so the listener can be removed in unbind, since the target has no field for this button.
   */
  private View closeView;

  public MatchCostStoreView_ViewBinding(final MatchCostStoreView target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_dialog_match_cost, "field 'mRecyclerView'", RecyclerView.class);
    // Fails with an exception if the source lacks this id.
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
    MatchCostStoreView target = this.target;
    // Only one unbind is allowed; a repeat call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
