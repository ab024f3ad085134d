/*
 * Connects a VideoCallReceiveView to its layout: it fills the name and avatar fields and routes
 * clicks on the accept and reject buttons to the view's handler methods. The two button views are
 * kept so unbind can remove their click listeners after clearing the target's fields. unbind
 * throws if called a second time.
 */
package com.renmeto.videochat.app.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class VideoCallReceiveView_ViewBinding implements Unbinder {
  private VideoCallReceiveView target;

  private View acceptView;

  private View rejectView;

  @UiThread
  public VideoCallReceiveView_ViewBinding(final VideoCallReceiveView target, View source) {
    this.target = target;

    View view;
    target.mReceiveName = Utils.findRequiredViewAsType(source, R.id.receive_name, "field 'mReceiveName'", TextView.class);
    target.mCircleAvatar = Utils.findRequiredViewAsType(source, R.id.circle_avatar, "field 'mCircleAvatar'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.accept_button, "method 'onAcceptBtnClicked'");
    acceptView = view;
    // The debounced listener forwards the click to onAcceptBtnClicked, which reaches the
    // CallActionListener only if one is set.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAcceptBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.reject_button, "method 'onRejectBtnClicked'");
    rejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRejectBtnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCallReceiveView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReceiveName = null;
    target.mCircleAvatar = null;

    // Removing the listeners stops the buttons from keeping the target reachable through the
    // anonymous listener classes.
    acceptView.setOnClickListener(null);
    acceptView = null;
    rejectView.setOnClickListener(null);
    rejectView = null;
  }
}
