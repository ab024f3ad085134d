/*
 * Binds the confirm dialog's left, right and description text views, routing left taps to
 * onLeftBtnClicked and right taps to onRightBtnClicked with the tapped view. Both clickable views
 * are also held here so unbind can detach their listeners after nulling the dialog's fields.
 */
package com.renmeto.videochat.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renmeto.videochat.R;

public class BaseConfirmDialog_ViewBinding implements Unbinder {
  private BaseConfirmDialog target;

  /**
   * Non-null from construction until unbind; unbind dereferences them, so it relies on the
   * constructor having completed.
   */
  private View leftView;
  private View rightView;

  public BaseConfirmDialog_ViewBinding(final BaseConfirmDialog target, View source) {
    this.target = target;

    View view;
    // If this id is missing, Butter Knife throws before any field is assigned; a failure in a
    // later lookup leaves the earlier fields already set.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.textview_common_confirm_dialog_left, "field 'mLeftTextView' and method 'onLeftBtnClicked'");
    target.mLeftTextView = butterknife.internal.Utils.castView(view, R.id.textview_common_confirm_dialog_left, "field 'mLeftTextView'", TextView.class);
    leftView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftBtnClicked(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.textview_common_confirm_dialog_right, "field 'mRightTextView' and method 'onRightBtnClicked'");
    target.mRightTextView = butterknife.internal.Utils.castView(view, R.id.textview_common_confirm_dialog_right, "field 'mRightTextView'", TextView.class);
    rightView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightBtnClicked(v);
      }
    });
    target.mDescriptionTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textview_common_confirm_dialog_description, "field 'mDescriptionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseConfirmDialog target = this.target;
    // A second unbind throws here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftTextView = null;
    target.mRightTextView = null;
    target.mDescriptionTextView = null;

    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
