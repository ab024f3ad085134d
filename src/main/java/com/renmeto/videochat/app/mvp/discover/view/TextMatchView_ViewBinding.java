/*
 * Assigns TextMatchView's six views from a layout: the video content, the matched-user and self
 * containers, the message list, the no-message text, and the content area that setBottomOffset
 * pads. unbind nulls them all and may run only once.
 */
package com.renmeto.videochat.app.mvp.discover.view;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class TextMatchView_ViewBinding implements Unbinder {
  private TextMatchView target;

  public TextMatchView_ViewBinding(TextMatchView target, View source) {
    this.target = target;

    target.mVideoContent = Utils.findRequiredView(source, R.id.ll_discover_text_match_video_content, "field 'mVideoContent'");
    // The two containers are cast to FrameLayout, so the layout must use FrameLayout or a subclass
    // at these ids, or binding throws.
    target.mMatchUserView = Utils.findRequiredViewAsType(source, R.id.fl_discover_text_match_user, "field 'mMatchUserView'", FrameLayout.class);
    target.mSelfView = Utils.findRequiredViewAsType(source, R.id.fl_discover_text_match_self, "field 'mSelfView'", FrameLayout.class);
    target.mMessageView = Utils.findRequiredViewAsType(source, R.id.recycle_discover_text_match_message_view, "field 'mMessageView'", RecyclerView.class);
    target.mNoMessageView = Utils.findRequiredView(source, R.id.tv_discover_text_match_no_message_info, "field 'mNoMessageView'");
    target.mMatchContent = Utils.findRequiredView(source, R.id.ll_discover_text_match_content, "field 'mMatchContent'");
  }

  @Override
  public void unbind() {
    TextMatchView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat unbind fails at the check above.
    this.target = null;

    target.mVideoContent = null;
    target.mMatchUserView = null;
    target.mSelfView = null;
    target.mMessageView = null;
    target.mNoMessageView = null;
    // With mMatchContent null, setBottomOffset becomes a no-op.
    target.mMatchContent = null;
  }
}
