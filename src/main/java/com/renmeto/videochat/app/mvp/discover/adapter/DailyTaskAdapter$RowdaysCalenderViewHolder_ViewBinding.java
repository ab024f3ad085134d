/*
 * Finds the calendar panel by id in a calendar row, stores it in
 * RowdaysCalenderViewHolder.mItemView, and clears it in unbind.
 */
package com.renmeto.videochat.app.mvp.discover.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.DailyAwardsCalendarPanelView;

public class DailyTaskAdapter$RowdaysCalenderViewHolder_ViewBinding implements Unbinder {
  private DailyTaskAdapter.RowdaysCalenderViewHolder target;

  public DailyTaskAdapter$RowdaysCalenderViewHolder_ViewBinding(
      DailyTaskAdapter.RowdaysCalenderViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or not a DailyAwardsCalendarPanelView. It must succeed before
    // the holder's constructor attaches the grab listener to mItemView.
    target.mItemView = Utils.findRequiredViewAsType(source, R.id.calenderPanelView, "field 'mItemView'", DailyAwardsCalendarPanelView.class);
  }

  @Override
  public void unbind() {
    DailyTaskAdapter.RowdaysCalenderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemView = null;
  }
}
