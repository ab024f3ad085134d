/*
 * Wires the server-busy dialog's update and continue views to onUpdateClicked and
 * onContinueClicked, passing the clicked view through to each handler. Both ids are required in
 * the layout; unbind removes the two click listeners and throws if the bindings were already
 * cleared.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class ServerBusyDialog_ViewBinding implements Unbinder {
  private ServerBusyDialog target;

  private View updateView;

  private View continueView;

  public ServerBusyDialog_ViewBinding(final ServerBusyDialog target, View source) {
    this.target = target;

    View view;
    // The debounced listener forwards the clicked view v, matching the handler's View parameter.
    view = Utils.findRequiredView(source, R.id.tv_dialog_server_busy_update, "method 'onUpdateClicked'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpdateClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_server_busy_continue, "method 'onContinueClicked'");
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws here.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    updateView.setOnClickListener(null);
    updateView = null;
    continueView.setOnClickListener(null);
    continueView = null;
  }
}
