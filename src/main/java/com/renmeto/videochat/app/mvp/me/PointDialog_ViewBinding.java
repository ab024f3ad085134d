/*
 * Attaches a debounced click listener to a PointDialog's OK button that calls onOKClick, and
 * removes that listener on unbind; the dialog itself has no bound view fields.
 */
package com.renmeto.videochat.app.mvp.me;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class PointDialog_ViewBinding implements Unbinder {
  private PointDialog target;

  /**
   * The OK button is kept so unbind can remove its listener, as the dialog stores no field for it.
   */
  private View viewBtnOk;

  public PointDialog_ViewBinding(final PointDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if btn_ok is missing from the dialog's layout.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onOKClick'");
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOKClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listener captures the dialog, so removing it stops the button from reaching the dialog
    // after unbind.
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
