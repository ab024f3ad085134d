/*
 * Connects the rate dialog's three image views to its handlers: up to onRateUpClick, down to
 * onRateDownClick, close to onCloseClick. The constructor looks each view up in source once the
 * layout exists, and unbind detaches the listeners and drops the references; unbind may run only
 * once.
 */
package com.renmeto.videochat.app.mvp.videocall;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class PcgirlCallRateDialog_ViewBinding implements Unbinder {
  private PcgirlCallRateDialog target;

  private View rateUpView;
  private View rateDownView;
  private View closeView;

  public PcgirlCallRateDialog_ViewBinding(final PcgirlCallRateDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the quoted method if the id is absent
    // from source, so the layout must contain all three views.
    view = Utils.findRequiredView(source, R.id.iv_dialog_pcgirl_call_rate_up, "method 'onRateUpClick'");
    rateUpView = view;
    // The debouncing listener drops a click that closely follows another debounced click, so a
    // quick double tap reaches the dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRateUpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dialog_pcgirl_call_rate_down, "method 'onRateDownClick'");
    rateDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRateDownClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dialog_pcgirl_call_rate_close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here rather than failing on the already nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rateUpView.setOnClickListener(null);
    rateUpView = null;
    rateDownView.setOnClickListener(null);
    rateDownView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
