/*
 * Binds the action-sheet confirm dialog by filling its three view fields and routing taps on the
 * upper and lower views to onAboveClick and onBelowClick. The two clicked views are also kept here
 * so unbind can detach their listeners; unbind may run only once.
 */
package com.renmeto.videochat.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renmeto.videochat.R;

public class BaseActionSheetConfirmDialog_ViewBinding implements Unbinder {
  private BaseActionSheetConfirmDialog target;

  /**
   * Kept apart from the dialog's fields because unbind nulls those fields but still needs these
   * views to remove their click listeners.
   */
  private View aboveView;
  private View belowView;

  public BaseActionSheetConfirmDialog_ViewBinding(final BaseActionSheetConfirmDialog target, View source) {
    this.target = target;

    target.mContentView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_dialog_base_action_sheet_confirm_content, "field 'mContentView'", TextView.class);
    View view;
    // One lookup serves both the field and the click binding; castView then checks that the same
    // view is a TextView.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_dialog_base_action_sheet_confirm_above, "field 'mAboveView' and method 'onAboveClick'");
    target.mAboveView = butterknife.internal.Utils.castView(view, R.id.tv_dialog_base_action_sheet_confirm_above, "field 'mAboveView'", TextView.class);
    aboveView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAboveClick();
      }
    });
    // mBelowView is a plain View, so no cast is needed before storing it.
    target.mBelowView = view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_dialog_base_action_sheet_confirm_below, "field 'mBelowView' and method 'onBelowClick'");
    belowView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBelowClick();
      }
    });
  }

  @Override
  public void unbind() {
    BaseActionSheetConfirmDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mAboveView = null;
    target.mBelowView = null;

    aboveView.setOnClickListener(null);
    aboveView = null;
    belowView.setOnClickListener(null);
    belowView = null;
  }
}
