/*
 * Fills and clears the one view field of a calendar cell holder. The constructor looks the child
 * up by id in the source view and checks its type, and unbind drops the reference.
 */
package com.renmeto.videochat.app.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class DailyAwardsCalendar$Adapter$ViewHolder_ViewBinding implements Unbinder {
  private DailyAwardsCalendar.Adapter.ViewHolder target;

  public DailyAwardsCalendar$Adapter$ViewHolder_ViewBinding(DailyAwardsCalendar.Adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mItemView = Utils.findRequiredViewAsType(source, R.id.itemView, "field 'mItemView'", DailyAwardsCalenderItemView.class);
  }

  @Override
  public void unbind() {
    DailyAwardsCalendar.Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail with the exception above.
    this.target = null;

    target.mItemView = null;
  }
}
