/*
 * Wires a TwoPMatchRoomHolder to its row's views: a left half and a right half, each with a
 * container, a rounded avatar, a name and a friend marker image. The constructor looks up all
 * eight views by id and assigns them to the holder's package-private fields, and unbind releases
 * them. ButterKnife.bind creates this object in the holder's constructor, so these fields are only
 * filled when MatchRoomAdapter builds a TwoPMatchRoomHolder, which it does for view type 12.
 */
package com.renmeto.videochat.app.mvp.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MatchRoomAdapter$TwoPMatchRoomHolder_ViewBinding implements Unbinder {
  private MatchRoomAdapter.TwoPMatchRoomHolder target;

  public MatchRoomAdapter$TwoPMatchRoomHolder_ViewBinding(
      MatchRoomAdapter.TwoPMatchRoomHolder target, View source) {
    this.target = target;

    // The two item containers are looked up as plain View with no cast. The other six are checked
    // against their declared class and throw if the layout uses another type.
    target.mHistoryLeftItem = Utils.findRequiredView(source, R.id.ll_history_user_left_item, "field 'mHistoryLeftItem'");
    target.mHistoryLeftAvatar = Utils.findRequiredViewAsType(source, R.id.iv_match_history_twop_left_avatar, "field 'mHistoryLeftAvatar'", RoundedImageView.class);
    target.mHistoryLeftName = Utils.findRequiredViewAsType(source, R.id.tv_match_history_twop_left_name, "field 'mHistoryLeftName'", TextView.class);
    target.mLeftIsFriendView = Utils.findRequiredViewAsType(source, R.id.iv_match_history_twop_left_is_friend, "field 'mLeftIsFriendView'", ImageView.class);
    target.mHistoryRightItem = Utils.findRequiredView(source, R.id.ll_history_user_right_item, "field 'mHistoryRightItem'");
    target.mHistoryRightAvatar = Utils.findRequiredViewAsType(source, R.id.iv_match_history_twop_right_avatar, "field 'mHistoryRightAvatar'", RoundedImageView.class);
    target.mHistoryRightName = Utils.findRequiredViewAsType(source, R.id.tv_match_history_twop_right_name, "field 'mHistoryRightName'", TextView.class);
    target.mRightIsFriendView = Utils.findRequiredViewAsType(source, R.id.iv_match_history_twop_right_is_friend, "field 'mRightIsFriendView'", ImageView.class);
  }

  @Override
  public void unbind() {
    MatchRoomAdapter.TwoPMatchRoomHolder target = this.target;
    // Clearing target before the fields means a repeated unbind throws at once instead of nulling
    // the holder's fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHistoryLeftItem = null;
    target.mHistoryLeftAvatar = null;
    target.mHistoryLeftName = null;
    target.mLeftIsFriendView = null;
    target.mHistoryRightItem = null;
    target.mHistoryRightAvatar = null;
    target.mHistoryRightName = null;
    target.mRightIsFriendView = null;
  }
}
