/*
 * Connects a ConversationAdapter$ViewHolder to the views in its row layout and later disconnects
 * it. The constructor looks up each view by resource id and writes it into the holder's
 * package-visible fields. unbind() nulls the same fields and may run only once per binding.
 */
package com.renmeto.videochat.app.mvp.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.widget.recycleview.swipe.SwipeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class ConversationAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null marks this binding as already released.
   */
  private ConversationAdapter$ViewHolder target;

  public ConversationAdapter$ViewHolder_ViewBinding(ConversationAdapter$ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source or the view has another type, so the
    // row layout must contain all eleven views.
    target.mAvator = Utils.findRequiredViewAsType(source, R.id.iv_chat_msg_avator, "field 'mAvator'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_chat_msg_name, "field 'mName'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_chat_msg_content, "field 'mContent'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_chat_msg_time, "field 'mTime'", TextView.class);
    target.mUnreadCount = Utils.findRequiredViewAsType(source, R.id.tv_chat_msg_count, "field 'mUnreadCount'", TextView.class);
    target.mUnreadMoreTenCount = Utils.findRequiredViewAsType(source, R.id.tv_chat_msg_more_ten_count, "field 'mUnreadMoreTenCount'", TextView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.sl_recycle_chat_msg_swipe, "field 'mSwipeLayout'", SwipeLayout.class);
    target.mVideoBtn = Utils.findRequiredViewAsType(source, R.id.rl_chat_msg_video, "field 'mVideoBtn'", LinearLayout.class);
    target.mDelBtn = Utils.findRequiredViewAsType(source, R.id.rl_chat_msg_del, "field 'mDelBtn'", LinearLayout.class);
    target.mMute = Utils.findRequiredViewAsType(source, R.id.iv_chat_msg_mute, "field 'mMute'", ImageView.class);
    // Only a plain View is needed for this field, so no type is checked.
    target.mDeleteColor = Utils.findRequiredView(source, R.id.view_delete_color, "field 'mDeleteColor'");
  }

  @Override
  public void unbind() {
    ConversationAdapter$ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference here makes any later unbind() throw at the check above.
    this.target = null;

    target.mAvator = null;
    target.mName = null;
    target.mContent = null;
    target.mTime = null;
    target.mUnreadCount = null;
    target.mUnreadMoreTenCount = null;
    target.mSwipeLayout = null;
    target.mVideoBtn = null;
    target.mDelBtn = null;
    target.mMute = null;
    target.mDeleteColor = null;
  }
}
