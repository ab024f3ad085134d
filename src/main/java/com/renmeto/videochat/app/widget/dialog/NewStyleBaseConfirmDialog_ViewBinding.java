/*
 * Connects a NewStyleBaseConfirmDialog to its inflated layout. The constructor looks up four
 * required text views and stores them in the dialog's fields. It also sends clicks on the cancel
 * and confirm views to the dialog's handler methods through debouncing listeners. unbind reverses
 * both steps, and it can succeed only once per binding.
 */
package com.renmeto.videochat.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class NewStyleBaseConfirmDialog_ViewBinding implements Unbinder {
  private NewStyleBaseConfirmDialog target;

  /**
   * cancelView and confirmView hold the clickable views so that unbind can still remove their
   * listeners after the dialog's own fields are nulled.
   */
  private View cancelView;
  private View confirmView;

  public NewStyleBaseConfirmDialog_ViewBinding(NewStyleBaseConfirmDialog target, View source) {
    this.target = target;

    View view;
    target.mTittleTextView = Utils.findRequiredViewAsType(source, R.id.textview_common_confirm_dialog_title, "field 'mTittleTextView'", TextView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.textview_common_confirm_dialog_description, "field 'mDescriptionTextView'", TextView.class);
    // One lookup serves both the field and the click handler. The description names both, so a
    // missing view reports which binding failed.
    view = Utils.findRequiredView(source, R.id.textview_common_confirm_dialog_cancel, "field 'mCancelTextView' and method 'onCancelBtnClicked'");
    target.mCancelTextView = Utils.castView(view, R.id.textview_common_confirm_dialog_cancel, "field 'mCancelTextView'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelBtnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_common_confirm_dialog_confirm, "field 'mConfirmTextView' and method 'onConfirmBtnClicked'");
    target.mConfirmTextView = Utils.castView(view, R.id.textview_common_confirm_dialog_confirm, "field 'mConfirmTextView'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmBtnClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewStyleBaseConfirmDialog target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTittleTextView = null;
    target.mDescriptionTextView = null;
    target.mCancelTextView = null;
    target.mConfirmTextView = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
