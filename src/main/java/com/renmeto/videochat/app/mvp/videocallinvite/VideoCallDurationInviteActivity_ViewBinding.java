/*
 * Routes clicks on the invite and skip text views of the activity's layout to onInviteClick and
 * onSkipClick, each wrapped in a DebouncingOnClickListener; it assigns no fields. unbind removes
 * both listeners, drops the references, and throws if called a second time.
 */
package com.renmeto.videochat.app.mvp.videocallinvite;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class VideoCallDurationInviteActivity_ViewBinding implements Unbinder {
  private VideoCallDurationInviteActivity target;

  /**
   * Kept only so unbind can clear this view's listener.
   */
  private View inviteView;

  private View skipView;

  public VideoCallDurationInviteActivity_ViewBinding(final VideoCallDurationInviteActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup, so a layout without this id fails while binding rather than leaving the
    // button without a handler.
    view = Utils.findRequiredView(source, R.id.tv_act_video_call_invite, "method 'onInviteClick'");
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_act_video_call_skip, "method 'onSkipClick'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClick();
      }
    });
  }

  @Override
  public void unbind() {
    VideoCallDurationInviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    inviteView.setOnClickListener(null);
    inviteView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
