/*
 * Binds the single-button dialog's confirm and content text views and sends confirm taps to
 * onConfirmClick. The confirm view is also kept here so unbind can clear its listener; unbind
 * throws if called twice.
 */
package com.renmeto.videochat.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renmeto.videochat.R;

public class BaseCommonSingleButtonDialog_ViewBinding implements Unbinder {
  private BaseCommonSingleButtonDialog target;

  private View confirmView;

  public BaseCommonSingleButtonDialog_ViewBinding(final BaseCommonSingleButtonDialog target, View source) {
    this.target = target;

    View view;
    // The lookup names both the field and the method, so a missing id reports each in its message;
    // castView then requires a TextView.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_dialog_single_content_ok, "field 'mTvConfirm' and method 'onConfirmClick'");
    target.mTvConfirm = butterknife.internal.Utils.castView(view, R.id.tv_dialog_single_content_ok, "field 'mTvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick();
      }
    });
    target.mTvContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_dialog_single_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseCommonSingleButtonDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvConfirm = null;
    target.mTvContent = null;

    // Clearing the listener stops the view from keeping the dialog reachable through the anonymous
    // listener.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
