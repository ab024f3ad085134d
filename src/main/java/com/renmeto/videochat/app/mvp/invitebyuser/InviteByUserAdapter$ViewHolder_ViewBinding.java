/*
 * Fills the six view fields of an InviteByUserAdapter row holder from its item view, failing if
 * any id is missing or has the wrong type, and clears them again on unbind. ButterKnife.bind in
 * the ViewHolder constructor reaches this class, so the row layout must hold all six ids.
 */
package com.renmeto.videochat.app.mvp.invitebyuser;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class InviteByUserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InviteByUserAdapter.ViewHolder target;

  public InviteByUserAdapter$ViewHolder_ViewBinding(InviteByUserAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mFriendSearchName = Utils.findRequiredViewAsType(source, R.id.tv_invite_by_user_name, "field 'mFriendSearchName'", TextView.class);
    target.mFriendSearchUsername = Utils.findRequiredViewAsType(source, R.id.tv_invite_by_user_username, "field 'mFriendSearchUsername'", TextView.class);
    // Separator, add area and friend text stay plain Views because only their visibility and
    // clicks are used.
    target.mSeperateLine = Utils.findRequiredView(source, R.id.view_seperate_line_friend, "field 'mSeperateLine'");
    target.mAcceptView = Utils.findRequiredView(source, R.id.rl_invite_by_user_add, "field 'mAcceptView'");
    target.mPendingText = Utils.findRequiredViewAsType(source, R.id.tv_invite_by_user_pending, "field 'mPendingText'", TextView.class);
    target.mFriendText = Utils.findRequiredView(source, R.id.tv_invite_by_user_friend, "field 'mFriendText'");
  }

  @Override
  public void unbind() {
    InviteByUserAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFriendSearchName = null;
    target.mFriendSearchUsername = null;
    target.mSeperateLine = null;
    target.mAcceptView = null;
    target.mPendingText = null;
    target.mFriendText = null;
  }
}
