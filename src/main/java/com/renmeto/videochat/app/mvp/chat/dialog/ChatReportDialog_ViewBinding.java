/*
 * Adds click handling to the report dialog's base binding, linking the upper and lower option rows
 * to onAboveClick and onBelowClick. Both use DebouncingOnClickListener, which drops rapid repeat
 * taps. unbind removes both listeners and then lets the base binding clear its own state, and it
 * throws if called a second time.
 */
package com.renmeto.videochat.app.mvp.chat.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.widget.dialog.ReportUserDialog_ViewBinding;

public class ChatReportDialog_ViewBinding extends ReportUserDialog_ViewBinding {
  private ChatReportDialog target;

  private View aboveView;

  private View belowView;

  public ChatReportDialog_ViewBinding(final ChatReportDialog target, View source) {
    // The base binding runs before these listeners are attached, so the inherited fields are bound
    // first.
    super(target, source);

    this.target = target;

    View view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    aboveView.setOnClickListener(null);
    aboveView = null;
    belowView.setOnClickListener(null);
    belowView = null;

    // The base unbind runs last, after this class's own listeners have been detached.
    super.unbind();
  }
}
