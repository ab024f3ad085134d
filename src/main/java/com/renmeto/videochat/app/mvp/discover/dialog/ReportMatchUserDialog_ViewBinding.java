/*
 * Wires the above and below report rows to onAboveClick and onBelowClick, on top of the bindings
 * made by the base binding class. The constructor finds each required view, keeps it and attaches
 * a debouncing click listener; unbind removes those listeners, drops the references and then lets
 * the base class clear its own bindings.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.widget.dialog.ReportUserDialog_ViewBinding;

public class ReportMatchUserDialog_ViewBinding extends ReportUserDialog_ViewBinding {
  private ReportMatchUserDialog target;

  private View aboveView;

  private View belowView;

  public ReportMatchUserDialog_ViewBinding(final ReportMatchUserDialog target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, so the layout must contain both rows.
    view = Utils.findRequiredView(source, R.id.ll_dialog_report_user_above, "method 'onAboveClick'");
    aboveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAboveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dialog_report_user_below, "method 'onBelowClick'");
    belowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBelowClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of clearing again.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    aboveView.setOnClickListener(null);
    aboveView = null;
    belowView.setOnClickListener(null);
    belowView = null;

    // Base bindings are cleared last, after this class has released its own views.
    super.unbind();
  }
}
