/*
 * Wires the cancel dialog's confirm and cancel views to onConfirm and onCancel through debounced
 * click listeners, keeping each view so unbind can detach its listener; a layout missing either id
 * makes the constructor throw.
 */
package com.renmeto.videochat.app.mvp.videocall;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class VideoCallCancelDialog_ViewBinding implements Unbinder {
  private VideoCallCancelDialog target;

  private View confirmView;
  private View cancelView;

  public VideoCallCancelDialog_ViewBinding(final VideoCallCancelDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onConfirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag: it is non-null from construction until the first unbind,
    // so a repeat call throws instead of dereferencing the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
