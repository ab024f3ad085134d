/*
 * Wires the cancel and confirm views inside an unlock layout to UnbanConfirmView's onClose and
 * onConfirm through debounced click listeners, and removes those listeners on unbind.
 */
package com.renmeto.videochat.app.mvp.discover.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class UnbanConfirmView_ViewBinding implements Unbinder {
  private UnbanConfirmView target;

  /**
   * Only the clicked views are stored, because the target has no bound fields.
   */
  private View cancelView;

  private View confirmView;

  public UnbanConfirmView_ViewBinding(final UnbanConfirmView target, View source) {
    this.target = target;

    View view;
    cancelView = view = Utils.findRequiredView(source, R.id.tv_discover_unlock_cancel, "method 'onClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClose();
      }
    });
    confirmView = view = Utils.findRequiredView(source, R.id.tv_discover_unlock_confirm, "method 'onConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    // Checks the member directly; a second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners stops taps from reaching a target that has been unbound.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
