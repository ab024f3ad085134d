/*
 * Fills nine view fields of ReportUserDialog from its layout: two icons, two labels, and five
 * containers for options, reporting, success and the above/below content. It also connects the
 * cancel view to onCancelClick with a debouncing listener. Every lookup is required, so a layout
 * missing any of these ids fails at bind time. unbind nulls all nine fields and removes the cancel
 * listener, and it throws if the binding was already cleared.
 */
package com.renmeto.videochat.app.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class ReportUserDialog_ViewBinding implements Unbinder {
  private ReportUserDialog target;

  private View cancelView;

  public ReportUserDialog_ViewBinding(ReportUserDialog target, View source) {
    this.target = target;

    View view;
    target.mAboveIcon = Utils.findRequiredViewAsType(source, R.id.iv_dialog_report_user_above, "field 'mAboveIcon'", ImageView.class);
    target.mBelowIcon = Utils.findRequiredViewAsType(source, R.id.iv_dialog_report_user_below, "field 'mBelowIcon'", ImageView.class);
    target.mAboveText = Utils.findRequiredViewAsType(source, R.id.tv_dialog_report_user_above, "field 'mAboveText'", TextView.class);
    target.mBelowText = Utils.findRequiredViewAsType(source, R.id.tv_dialog_report_user_below, "field 'mBelowText'", TextView.class);
    // These five are found as plain Views with no cast, so the dialog can use them only through
    // the general View API.
    target.mReportOptions = Utils.findRequiredView(source, R.id.ll_dialog_report_option, "field 'mReportOptions'");
    target.mReportingText = Utils.findRequiredView(source, R.id.ll_dialog_reporting, "field 'mReportingText'");
    target.mReportSuccess = Utils.findRequiredView(source, R.id.ll_dialog_report_success, "field 'mReportSuccess'");
    target.mAboveContent = Utils.findRequiredView(source, R.id.ll_dialog_report_user_above, "field 'mAboveContent'");
    target.mBelowContent = Utils.findRequiredView(source, R.id.ll_dialog_report_user_below, "field 'mBelowContent'");
    // Cancel is looked up only for its click handler. No dialog field holds it, so the binding
    // keeps cancelView itself.
    view = Utils.findRequiredView(source, R.id.tv_dialog_report_user_cancel, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    ReportUserDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target first makes a repeated unbind reach the throw above.
    this.target = null;

    target.mAboveIcon = null;
    target.mBelowIcon = null;
    target.mAboveText = null;
    target.mBelowText = null;
    target.mReportOptions = null;
    target.mReportingText = null;
    target.mReportSuccess = null;
    target.mAboveContent = null;
    target.mBelowContent = null;

    // The listener is removed last, after the nine fields have been cleared.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
