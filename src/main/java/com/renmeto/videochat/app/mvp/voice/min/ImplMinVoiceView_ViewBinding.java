/*
 * Fills the floating window's view fields from its inflated layout and wires the add-friend
 * button, then undoes both on unbind. The constructor looks each view up by id and throws if one
 * is missing or has the wrong type. It keeps the add-friend button so that unbind can remove that
 * button's click listener. unbind clears every field and may run only once.
 */
package com.renmeto.videochat.app.mvp.voice.min;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.widget.voicematch.CircleBarVisualizer;
import com.renmeto.videochat.app.widget.voicematch.VoiceMatchingProgress;

import de.hdodenhof.circleimageview.CircleImageView;

public class ImplMinVoiceView_ViewBinding implements Unbinder {
  private ImplMinVoiceView target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View viewAddFriend;

  public ImplMinVoiceView_ViewBinding(final ImplMinVoiceView target, View source) {
    this.target = target;

    View view;
    target.mCircleLineView = Utils.findRequiredView(source, R.id.v_circle_line_voice, "field 'mCircleLineView'");
    target.mPhoneIconView = Utils.findRequiredViewAsType(source, R.id.iv_phone_voice_view, "field 'mPhoneIconView'", ImageView.class);
    target.mMatchingWrapper = Utils.findRequiredViewAsType(source, R.id.fl_matching_wrapper, "field 'mMatchingWrapper'", FrameLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.fl_root_view, "field 'mRootView'", FrameLayout.class);
    target.mVoiceVisualizer = Utils.findRequiredViewAsType(source, R.id.cbv_visualizer_voice, "field 'mVoiceVisualizer'", CircleBarVisualizer.class);
    target.mCivUserAvatar = Utils.findRequiredViewAsType(source, R.id.civ_match_one_user_avatar, "field 'mCivUserAvatar'", CircleImageView.class);
    target.mAcceptProgress = Utils.findRequiredViewAsType(source, R.id.pg_accept_voice, "field 'mAcceptProgress'", VoiceMatchingProgress.class);
    target.mRlVoiceMatchReceiveOneUserAvatar = Utils.findRequiredViewAsType(source, R.id.rl_voice_match_receive_one_user_avatar, "field 'mRlVoiceMatchReceiveOneUserAvatar'", FrameLayout.class);
    target.mIvVoiceMinName = Utils.findRequiredViewAsType(source, R.id.iv_voice_min_name, "field 'mIvVoiceMinName'", TextView.class);
    target.mLlVoiceMatchUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_voice_match_user_info, "field 'mLlVoiceMatchUserInfo'", LinearLayout.class);
    target.mReceiveUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_receive_user_info, "field 'mReceiveUserInfo'", LinearLayout.class);
    target.mImageFlag = Utils.findRequiredViewAsType(source, R.id.iv_voice_min_flag, "field 'mImageFlag'", ImageView.class);
    target.mIvAddFriend = Utils.findRequiredViewAsType(source, R.id.iv_add_friend, "field 'mIvAddFriend'", CircleImageView.class);
    // A single lookup of the add-friend button serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.fl_add_friend, "field 'mAddFriendBtn' and method 'onClickAddFriend'");
    target.mAddFriendBtn = Utils.castView(view, R.id.fl_add_friend, "field 'mAddFriendBtn'", FrameLayout.class);
    viewAddFriend = view;
    // The debouncing listener ignores further clicks until the main thread has run the reset it
    // posts, so a rapid double tap reaches onClickAddFriend once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickAddFriend(clicked);
      }
    });
    target.mAddFriendRedDot = Utils.findRequiredView(source, R.id.iv_add_friend_red_dot, "field 'mAddFriendRedDot'");
  }

  @Override
  public void unbind() {
    ImplMinVoiceView target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCircleLineView = null;
    target.mPhoneIconView = null;
    target.mMatchingWrapper = null;
    target.mRootView = null;
    target.mVoiceVisualizer = null;
    target.mCivUserAvatar = null;
    target.mAcceptProgress = null;
    target.mRlVoiceMatchReceiveOneUserAvatar = null;
    target.mIvVoiceMinName = null;
    target.mLlVoiceMatchUserInfo = null;
    target.mReceiveUserInfo = null;
    target.mImageFlag = null;
    target.mIvAddFriend = null;
    target.mAddFriendBtn = null;
    target.mAddFriendRedDot = null;

    // Detaching the listener drops its captured reference to the window.
    viewAddFriend.setOnClickListener(null);
    viewAddFriend = null;
  }
}
