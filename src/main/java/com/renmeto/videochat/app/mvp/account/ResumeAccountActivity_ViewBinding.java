/*
 * Binder for ResumeAccountActivity that sets a tips text and a title view and sends the resume,
 * feedback and cancel clicks to the activity's handlers. It stands alone rather than extending the
 * delete-account binder, though its title and cancel ids match the ones that binder uses. Each
 * clickable view is kept in a field only so unbind can detach its listener, and a second unbind
 * throws.
 */
package com.renmeto.videochat.app.mvp.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.renmeto.videochat.app.view.CustomTitleView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ResumeAccountActivity_ViewBinding implements Unbinder {
  private ResumeAccountActivity target;

  private View viewResume;

  private View viewFeedback;

  private View viewCancel;

  @UiThread
  public ResumeAccountActivity_ViewBinding(final ResumeAccountActivity target, View source) {
    this.target = target;

    View view;
    target.mTipsView = Utils.findRequiredViewAsType(source, 2131363747, "field 'mTipsView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, 2131363750, "field 'titleView'", CustomTitleView.class);
    // Every lookup here is required, so the activity's layout must contain all five ids or
    // construction throws.
    view = Utils.findRequiredView(source, 2131363513, "method 'onResumeClick'");
    viewResume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResumeClick();
      }
    });
    view = Utils.findRequiredView(source, 2131362520, "method 'feedBackClick'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.feedBackClick();
      }
    });
    view = Utils.findRequiredView(source, 2131362294, "method 'onCancelClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResumeAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipsView = null;
    target.titleView = null;

    // Each listener is detached before its field is nulled; once the field is nulled, the
    // listener, and through it the activity, could no longer be removed from the view.
    viewResume.setOnClickListener(null);
    viewResume = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
