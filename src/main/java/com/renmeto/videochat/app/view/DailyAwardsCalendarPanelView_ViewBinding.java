/*
 * Connects the panel's twelve view fields to children of its inflated layout and later releases
 * them. The constructor finds each child by id in the source view, type-checking the text, image
 * and calendar views, and runs when the panel's init calls ButterKnife.bind. unbind sets every
 * field back to null and can run only once.
 */
package com.renmeto.videochat.app.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class DailyAwardsCalendarPanelView_ViewBinding implements Unbinder {
  private DailyAwardsCalendarPanelView target;

  public DailyAwardsCalendarPanelView_ViewBinding(DailyAwardsCalendarPanelView target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, so the panel
    // layout must contain every id below with a matching class.
    target.mDayCountView = Utils.findRequiredViewAsType(source, R.id.dayCountView, "field 'mDayCountView'", TextView.class);
    target.mDayTitleView = Utils.findRequiredViewAsType(source, R.id.dayTitleView, "field 'mDayTitleView'", TextView.class);
    target.mGemsView = Utils.findRequiredViewAsType(source, R.id.gemsView, "field 'mGemsView'", TextView.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", DailyAwardsCalendar.class);
    target.mGemsIconView = Utils.findRequiredViewAsType(source, R.id.gemsIconView, "field 'mGemsIconView'", ImageView.class);
    target.mGrabIconView = Utils.findRequiredViewAsType(source, R.id.grabIconView, "field 'mGrabIconView'", ImageView.class);
    // These views are used only as plain View, so only their presence is checked.
    target.mGemsItemView = Utils.findRequiredView(source, R.id.gemsItem, "field 'mGemsItemView'");
    target.mGrabClaim = Utils.findRequiredView(source, R.id.grabClaim, "field 'mGrabClaim'");
    target.mGrabArrow = Utils.findRequiredView(source, R.id.grabArrow, "field 'mGrabArrow'");
    target.mGrabArrowContent = Utils.findRequiredView(source, R.id.rl_grab_arrow_content, "field 'mGrabArrowContent'");
    target.mTopTips = Utils.findRequiredViewAsType(source, R.id.tv_daily_task_top_tips, "field 'mTopTips'", TextView.class);
    target.mGrabContent = Utils.findRequiredView(source, R.id.grabView, "field 'mGrabContent'");
  }

  @Override
  public void unbind() {
    DailyAwardsCalendarPanelView target = this.target;
    // Nulling target before the fields means a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDayCountView = null;
    target.mDayTitleView = null;
    target.mGemsView = null;
    target.mCalendarView = null;
    target.mGemsIconView = null;
    target.mGrabIconView = null;
    target.mGemsItemView = null;
    target.mGrabClaim = null;
    target.mGrabArrow = null;
    target.mGrabArrowContent = null;
    target.mTopTips = null;
    target.mGrabContent = null;
  }
}
