/*
 * Binds the report action sheet's six view fields and sends taps on the upper and lower option
 * views to onAboveBtnClicked and onBelowBtnClicked, passing the tapped view along. The constructor
 * runs the lookups in order and stops with an exception at the first missing or mistyped view.
 * unbind nulls the fields, then detaches both click listeners, and throws if it is called a second
 * time.
 */
package com.renmeto.videochat.app.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renmeto.videochat.R;

public class BaseActionSheetWithTitleDialog_ViewBinding implements Unbinder {
  private BaseActionSheetWithTitleDialog target;

  /**
   * References to the two clickable views, held so unbind can clear their listeners after the
   * dialog's fields are nulled.
   */
  private View aboveView;
  private View belowView;

  public BaseActionSheetWithTitleDialog_ViewBinding(final BaseActionSheetWithTitleDialog target, View source) {
    this.target = target;

    target.mReportTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_common_report_user_title, "field 'mReportTitle'", TextView.class);
    View view;
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_common_report_above, "field 'mReportAbove' and method 'onAboveBtnClicked'");
    target.mReportAbove = butterknife.internal.Utils.castView(view, R.id.tv_common_report_above, "field 'mReportAbove'", TextView.class);
    aboveView = view;
    // Butter Knife's debouncing listener ignores further clicks until its re-enable step runs on
    // the main thread, so a quick double tap is delivered once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAboveBtnClicked(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_common_report_below, "field 'mReportBelow' and method 'onBelowBtnClicked'");
    target.mReportBelow = butterknife.internal.Utils.castView(view, R.id.tv_common_report_below, "field 'mReportBelow'", TextView.class);
    belowView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBelowBtnClicked(v);
      }
    });
    target.mReportOptions = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_report_select_options, "field 'mReportOptions'", LinearLayout.class);
    target.mReportingText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_common_reporting, "field 'mReportingText'", TextView.class);
    target.mReportSuccess = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_common_report_success, "field 'mReportSuccess'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseActionSheetWithTitleDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReportTitle = null;
    target.mReportAbove = null;
    target.mReportBelow = null;
    target.mReportOptions = null;
    target.mReportingText = null;
    target.mReportSuccess = null;

    // Removing the listener drops the anonymous class's reference to the dialog, which the view
    // would otherwise keep.
    aboveView.setOnClickListener(null);
    aboveView = null;
    belowView.setOnClickListener(null);
    belowView = null;
  }
}
