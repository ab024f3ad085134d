/*
 * Binds the exit dialog's confirm and cancel views to onConfirm and onCancel with debounced
 * clicks; unbind removes both listeners and clears the references so the views no longer reach the
 * dialog.
 */
package com.renmeto.videochat.app.mvp.videocall;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class VideoexitDialog_ViewBinding implements Unbinder {
  private VideoexitDialog target;

  private View confirmView;
  private View cancelView;

  public VideoexitDialog_ViewBinding(final VideoexitDialog target, View source) {
    this.target = target;

    View view;
    // The confirm and cancel ids must both exist in source; findRequiredView throws
    // IllegalStateException naming the quoted method otherwise.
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
    // Only the first unbind succeeds; target being null marks the binding as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
