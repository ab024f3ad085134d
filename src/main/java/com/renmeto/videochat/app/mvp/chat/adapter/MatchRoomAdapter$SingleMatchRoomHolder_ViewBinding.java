/*
 * Wires a SingleMatchRoomHolder to the views of its row. The constructor looks up six views in the
 * inflated row by id and stores them in the holder's package-private fields, and unbind clears
 * those fields again. ButterKnife.bind in the holder's constructor creates this object, so the
 * fields are filled before any bind call reads them.
 */
package com.renmeto.videochat.app.mvp.chat.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.github.lzyzsd.circleprogress.DonutProgress;

import de.hdodenhof.circleimageview.CircleImageView;

public class MatchRoomAdapter$SingleMatchRoomHolder_ViewBinding implements Unbinder {
  private MatchRoomAdapter.SingleMatchRoomHolder target;

  public MatchRoomAdapter$SingleMatchRoomHolder_ViewBinding(
      MatchRoomAdapter.SingleMatchRoomHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row, and the AsType variant also throws if
    // the view is not of the given class. The quoted text names the field in that error message.
    target.mDateProgress = Utils.findRequiredViewAsType(source, R.id.dp_match_history_progress, "field 'mDateProgress'", DonutProgress.class);
    target.mHistoryAvatar = Utils.findRequiredViewAsType(source, R.id.iv_match_history_avatar, "field 'mHistoryAvatar'", CircleImageView.class);
    target.mHistoryName = Utils.findRequiredViewAsType(source, R.id.tv_match_history_name, "field 'mHistoryName'", TextView.class);
    target.mHistoryItem = Utils.findRequiredViewAsType(source, R.id.ll_history_user_item, "field 'mHistoryItem'", LinearLayout.class);
    target.mHistoryClickView = Utils.findRequiredView(source, R.id.rl_match_history_click, "field 'mHistoryClickView'");
    target.mHistoryColorView = Utils.findRequiredView(source, R.id.iv_match_history_color, "field 'mHistoryColorView'");
  }

  @Override
  public void unbind() {
    MatchRoomAdapter.SingleMatchRoomHolder target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateProgress = null;
    target.mHistoryAvatar = null;
    target.mHistoryName = null;
    target.mHistoryItem = null;
    target.mHistoryClickView = null;
    target.mHistoryColorView = null;
  }
}
