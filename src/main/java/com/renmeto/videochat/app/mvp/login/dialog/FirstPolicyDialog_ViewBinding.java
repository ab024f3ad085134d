/*
 * Connects a FirstPolicyDialog to its inflated layout. The constructor looks up the description
 * text, the agree image and the confirm text by id and writes them into the dialog's fields. It
 * also routes clicks on the confirm text and on the agree row to the dialog's handlers. unbind
 * reverses all of this, clearing the fields and detaching both listeners, and it may run only once
 * per binding.
 */
package com.renmeto.videochat.app.mvp.login.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class FirstPolicyDialog_ViewBinding implements Unbinder {
  private FirstPolicyDialog target;

  private View confirmView;

  private View agreeView;

  public FirstPolicyDialog_ViewBinding(final FirstPolicyDialog target, View source) {
    this.target = target;

    View view;
    target.mDes = Utils.findRequiredViewAsType(source, R.id.tv_dialog_first_policy_des, "field 'mDes'", TextView.class);
    target.mAgreeView = Utils.findRequiredViewAsType(source, R.id.iv_dialog_first_policy_agree, "field 'mAgreeView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_dialog_first_policy_confirm, "field 'mConfirmView' and method 'onConfirmClick'");
    target.mConfirmView = Utils.castView(view, R.id.tv_dialog_first_policy_confirm, "field 'mConfirmView'", TextView.class);
    // The clicked views are kept here, apart from the dialog's fields, so unbind can remove their
    // listeners; the agree row has no field of its own on the dialog.
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dialog_first_policy_agree, "method 'onAgreeClick'");
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreeClick();
      }
    });
  }

  @Override
  public void unbind() {
    FirstPolicyDialog target = this.target;
    // A second call finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDes = null;
    target.mAgreeView = null;
    target.mConfirmView = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
