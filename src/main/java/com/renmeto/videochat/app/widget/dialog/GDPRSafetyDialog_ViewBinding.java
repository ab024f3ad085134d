/*
 * Binds the two buttons of GDPRSafetyDialog. leftBtn calls onShowDetailClick and rightBtn calls
 * onConfirmClick, each through a debouncing listener that filters rapid repeated taps. Both views
 * are kept so unbind can detach the listeners.
 */
package com.renmeto.videochat.app.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class GDPRSafetyDialog_ViewBinding implements Unbinder {
  private GDPRSafetyDialog target;

  private View leftButtonView;

  private View rightButtonView;

  public GDPRSafetyDialog_ViewBinding(final GDPRSafetyDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.leftBtn, "method 'onShowDetailClick'");
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowDetailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rightBtn, "method 'onConfirmClick'");
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is already null; no dialog fields are bound, so none
    // need clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
  }
}
