/*
 * Binds the video-call dialog's description text view into mDes. It also links the confirm and
 * cancel views to onConfirmClick and onCancelClick through debouncing listeners that drop rapid
 * repeat taps. It implements Unbinder itself instead of extending a base binding, so unbind alone
 * clears mDes and both listeners. Calling unbind a second time throws.
 */
package com.renmeto.videochat.app.mvp.chat.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class RequestVideoCallDialog_ViewBinding implements Unbinder {
  private RequestVideoCallDialog target;

  private View confirmView;

  private View cancelView;

  public RequestVideoCallDialog_ViewBinding(final RequestVideoCallDialog target, View source) {
    this.target = target;

    View view;
    // Fails when the id is absent from the layout or the view is not a TextView.
    target.mDes = Utils.findRequiredViewAsType(source, R.id.dialog_request_video_call_des, "field 'mDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_request_video_call_confirm, "method 'onConfirmClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_request_video_call_cancel, "method 'onCancelClick'");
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
    // A local copy keeps the dialog reachable for clearing mDes after the field is nulled. Nulling
    // the field first makes a repeated unbind throw.
    RequestVideoCallDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the reference stops the dialog object from holding the detached view.
    target.mDes = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
