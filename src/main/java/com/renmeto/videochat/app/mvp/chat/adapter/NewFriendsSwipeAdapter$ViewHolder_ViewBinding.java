/*
 * Wires a NewFriendsSwipeAdapter.ViewHolder to the thirteen views of a swipeable chat row: the
 * avatar, name, content, time, two unread counters, a mute icon, a delete-color view, four menu
 * buttons and the SwipeHorizontalMenuLayout that holds them. This constructor runs from
 * ButterKnife.bind in the holder's constructor, so every field is set before the holder's bind is
 * called. unbind sets them all to null, which is the state the holder's delayed guide runnables
 * test for when they check mSwipeView.
 */
package com.renmeto.videochat.app.mvp.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.widget.swipe.SwipeHorizontalMenuLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewFriendsSwipeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewFriendsSwipeAdapter.ViewHolder target;

  public NewFriendsSwipeAdapter$ViewHolder_ViewBinding(NewFriendsSwipeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of a class other than the one named, throws here while the row is
    // being built, not later during bind.
    target.mAvator = Utils.findRequiredViewAsType(source, R.id.iv_chat_msg_avator, "field 'mAvator'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_chat_msg_name, "field 'mName'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_chat_msg_content, "field 'mContent'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_chat_msg_time, "field 'mTime'", TextView.class);
    target.mUnreadCount = Utils.findRequiredViewAsType(source, R.id.tv_chat_msg_count, "field 'mUnreadCount'", TextView.class);
    target.mUnreadMoreTenCount = Utils.findRequiredViewAsType(source, R.id.tv_chat_msg_more_ten_count, "field 'mUnreadMoreTenCount'", TextView.class);
    target.mMute = Utils.findRequiredViewAsType(source, R.id.iv_chat_msg_mute, "field 'mMute'", ImageView.class);
    // These five views are kept as plain View, with no type check.
    target.mDeleteColor = Utils.findRequiredView(source, R.id.view_delete_color, "field 'mDeleteColor'");
    target.mReportView = Utils.findRequiredView(source, R.id.ll_swipe_chat_report, "field 'mReportView'");
    target.mUnmatchView = Utils.findRequiredView(source, R.id.ll_swipe_chat_unmatch, "field 'mUnmatchView'");
    target.mVoiceView = Utils.findRequiredView(source, R.id.ll_swipe_chat_voice, "field 'mVoiceView'");
    target.mVideoView = Utils.findRequiredView(source, R.id.ll_swipe_chat_video, "field 'mVideoView'");
    target.mSwipeView = Utils.findRequiredViewAsType(source, R.id.sml_swipe_chat, "field 'mSwipeView'", SwipeHorizontalMenuLayout.class);
  }

  @Override
  public void unbind() {
    NewFriendsSwipeAdapter.ViewHolder target = this.target;
    // After the first unbind, target is null, so a repeated call throws instead of returning
    // quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvator = null;
    target.mName = null;
    target.mContent = null;
    target.mTime = null;
    target.mUnreadCount = null;
    target.mUnreadMoreTenCount = null;
    target.mMute = null;
    target.mDeleteColor = null;
    target.mReportView = null;
    target.mUnmatchView = null;
    target.mVoiceView = null;
    target.mVideoView = null;
    target.mSwipeView = null;
  }
}
