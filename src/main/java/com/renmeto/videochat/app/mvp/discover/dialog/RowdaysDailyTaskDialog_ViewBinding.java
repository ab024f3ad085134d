/*
 * Binds the daily-task dialog's view fields to ids in its layout and wires the match button and
 * the cancel icon to onMatchClick and onRootViewClick through debouncing click listeners. Every
 * lookup is required, so a layout missing any of these ids fails in the constructor. unbind nulls
 * every field it assigned, which is what bindTaskView's null-calendar check depends on, and
 * removes the two click listeners.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.DailyAwardsCalendar;

public class RowdaysDailyTaskDialog_ViewBinding implements Unbinder {
  private RowdaysDailyTaskDialog target;

  private View matchView;

  private View cancelView;

  public RowdaysDailyTaskDialog_ViewBinding(final RowdaysDailyTaskDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also casts, so the calendarView id must be a DailyAwardsCalendar or
    // binding fails.
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", DailyAwardsCalendar.class);
    target.mGrabView = Utils.findRequiredView(source, R.id.view_discover_daily_task_grabView, "field 'mGrabView'");
    target.mClaimView = Utils.findRequiredView(source, R.id.view_discover_daily_task_claim, "field 'mClaimView'");
    target.mCompleteView = Utils.findRequiredView(source, R.id.view_discover_daily_task_complete, "field 'mCompleteView'");
    target.mDayView = Utils.findRequiredView(source, R.id.ll_discover_rowdays_task_day, "field 'mDayView'");
    target.mRewardIcon = Utils.findRequiredViewAsType(source, R.id.iv_discover_daily_task_reward_icon, "field 'mRewardIcon'", ImageView.class);
    target.mRewardCount = Utils.findRequiredViewAsType(source, R.id.tv_discover_daily_task_reward_count, "field 'mRewardCount'", TextView.class);
    target.mCompleteIcon = Utils.findRequiredViewAsType(source, R.id.iv_discover_daily_task_complete_icon, "field 'mCompleteIcon'", ImageView.class);
    target.mCompleteCount = Utils.findRequiredViewAsType(source, R.id.tv_discover_daily_task_complete_count, "field 'mCompleteCount'", TextView.class);
    target.mTaskDay = Utils.findRequiredViewAsType(source, R.id.tv_discover_rowdays_task_day, "field 'mTaskDay'", TextView.class);
    target.mTopTips = Utils.findRequiredViewAsType(source, R.id.tv_daily_task_top_tips, "field 'mTopTips'", TextView.class);
    // The match view is stored twice: in the dialog so bindTaskView can change its visibility, and
    // here so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.view_discover_daily_task_match, "field 'mMatchView' and method 'onMatchClick'");
    target.mMatchView = view;
    matchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMatchClick();
      }
    });
    target.mMoreText = Utils.findRequiredViewAsType(source, R.id.tv_dialog_rowdays_more, "field 'mMoreText'", TextView.class);
    // The cancel icon has no field in the dialog; it only triggers onRootViewClick, which
    // dismisses.
    view = Utils.findRequiredView(source, R.id.iv_discover_rowdays_task_cancel, "method 'onRootViewClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRootViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Kept in a local so the dialog's fields can still be cleared after this.target is reset.
    RowdaysDailyTaskDialog target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCalendarView = null;
    target.mGrabView = null;
    target.mClaimView = null;
    target.mCompleteView = null;
    target.mDayView = null;
    target.mRewardIcon = null;
    target.mRewardCount = null;
    target.mCompleteIcon = null;
    target.mCompleteCount = null;
    target.mTaskDay = null;
    target.mTopTips = null;
    target.mMatchView = null;
    target.mMoreText = null;

    // Removing these listeners stops the two clickable views from calling back into the dialog
    // after unbind.
    matchView.setOnClickListener(null);
    matchView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
