/*
 * Links the common confirm dialog's confirm and cancel text views to NoMoneyForCallDialog's
 * onConfirmClick and onCancelClick, on top of the base confirm-dialog binding. Each uses a
 * DebouncingOnClickListener, which drops rapid repeat taps. These are the same two view ids the
 * unmatch dialog binds, so both dialogs rely on the base layout's buttons.
 */
package com.renmeto.videochat.app.mvp.chat.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.widget.dialog.NewStyleBaseConfirmDialog_ViewBinding;

public class NoMoneyForCallDialog_ViewBinding extends NewStyleBaseConfirmDialog_ViewBinding {
  private NoMoneyForCallDialog target;

  private View confirmView;

  private View cancelView;

  public NoMoneyForCallDialog_ViewBinding(final NoMoneyForCallDialog target, View source) {
    // The base binding is built before these listeners are attached, so the inherited views are
    // already in place.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.textview_common_confirm_dialog_confirm, "method 'onConfirmClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_common_confirm_dialog_cancel, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    // Own listeners are cleared first, then the base binding releases the shared dialog views.
    super.unbind();
  }
}
