/*
 * Fills the view fields of FriendRequestAdapter.ViewHolder from its row layout and empties them
 * again in unbind(). The nested holder's binary name is FriendRequestAdapter$ViewHolder, so this
 * class carries that name with _ViewBinding appended, the form ButterKnife.bind looks up.
 */
package com.renmeto.videochat.app.mvp.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FriendRequestAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FriendRequestAdapter.ViewHolder target;

  public FriendRequestAdapter$ViewHolder_ViewBinding(FriendRequestAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, so all nine views must exist
    // in the layout the holder is bound to.
    target.mFriendRequestAvator = Utils.findRequiredViewAsType(source, R.id.iv_friend_request_avator, "field 'mFriendRequestAvator'", CircleImageView.class);
    target.mFriendRequestName = Utils.findRequiredViewAsType(source, R.id.tv_friend_request_name, "field 'mFriendRequestName'", TextView.class);
    target.mFriendRequestUsername = Utils.findRequiredViewAsType(source, R.id.tv_friend_request_username, "field 'mFriendRequestUsername'", TextView.class);
    // mSeperateLine here, and mOptionLayout, mAcceptView, mAcceptText and mIgnoreText below, are
    // looked up as plain Views, since the adapter only sets their visibility or click listener.
    target.mSeperateLine = Utils.findRequiredView(source, R.id.view_seperate_line_friend, "field 'mSeperateLine'");
    target.mOptionLayout = Utils.findRequiredView(source, R.id.ll_item_friend_request_option_layout, "field 'mOptionLayout'");
    target.mAcceptView = Utils.findRequiredView(source, R.id.rl_item_friend_request_accept, "field 'mAcceptView'");
    target.mCancelBtn = Utils.findRequiredViewAsType(source, R.id.iv_item_friend_request_cancel, "field 'mCancelBtn'", ImageView.class);
    target.mAcceptText = Utils.findRequiredView(source, R.id.tv_item_friend_request_accept, "field 'mAcceptText'");
    target.mIgnoreText = Utils.findRequiredView(source, R.id.tv_item_friend_request_ignore, "field 'mIgnoreText'");
  }

  @Override
  public void unbind() {
    FriendRequestAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target before clearing the fields means a repeated unbind() fails at the check
    // above.
    this.target = null;

    target.mFriendRequestAvator = null;
    target.mFriendRequestName = null;
    target.mFriendRequestUsername = null;
    target.mSeperateLine = null;
    target.mOptionLayout = null;
    target.mAcceptView = null;
    target.mCancelBtn = null;
    target.mAcceptText = null;
    target.mIgnoreText = null;
  }
}
