/*
 * Shows the daily task's reward summary above a collapsible reward calendar. bindTask first passes
 * the task to the calendar, then reads that calendar's table to pick the amount for the current
 * streak day. It also sets the reward icon and the claim button's state from the task status, and
 * wires the arrow area to toggle the calendar. A listener set through setGrabListener is shared
 * with the calendar, so claims from the button and from a calendar cell reach the same callback.
 */
package com.renmeto.videochat.app.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.DailyTask;

public class DailyAwardsCalendarPanelView extends FrameLayout {

  TextView mDayCountView;

  TextView mDayTitleView;

  TextView mGemsView;

  DailyAwardsCalendar mCalendarView;

  ImageView mGemsIconView;

  ImageView mGrabIconView;

  View mGemsItemView;


  View mGrabClaim;

  View mGrabArrow;

  View mGrabArrowContent;

  TextView mTopTips;

  View mGrabContent;

  private DailyTask dailyTask;

  private DailyAwardsCalendar.OnGrabListener grabListener;

  public DailyAwardsCalendarPanelView(Context context) {
    super(context);
    init(context, null, 0, 0);
  }

  public void bindTask(final DailyTask task, final boolean hiddenGems) {
    this.dailyTask = task;
    mCalendarView.setDailyTask(task);

    // When hiddenGems is true only the summary row is hidden; the button, icons and click handlers
    // keep whatever an earlier bind set.
    if (hiddenGems) {
      mGemsItemView.setVisibility(View.GONE);
    } else {
      task.getContinousDays();
      int dayStreak = task.getDayStreak();
      // This read depends on setDailyTask above having rebuilt the table. Streak 1 reads index 0,
      // and a streak of 0 or above 30 yields null.
      DailyAwardsCalendar.DayReward dayReward = mCalendarView.getDayReward(dayStreak-1);
      mGrabClaim.setVisibility(View.VISIBLE);
      mGrabIconView.setVisibility(View.GONE);
      if ("gems".equals(task.getRewardType())) {
        mGemsIconView.setImageResource(R.drawable.icon_gem_24dp);
      } else {
        mGemsIconView.setImageResource(R.drawable.icon_points_20dp);
      }
      // The button defaults to dimmed with no click handler. Only "completed" makes it clickable
      // and only "reclaimed" swaps it for the grab icon, so any other status keeps the default.
      // Switching on a null status string throws NullPointerException.
      mGrabClaim.setAlpha(0.2F);
      mGrabClaim.setOnClickListener(null);
      switch (task.getTaskStatus()){
        case "completed":
          mGrabClaim.setAlpha(1.0F);
          mGrabClaim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
              if (grabListener != null) {
                // Passes -1 as the day, unlike a calendar cell, which passes its own day number.
                grabListener.onGrab(dailyTask, -1);
              }
            }
          });
          break;
        case "reclaimed":
          mGrabClaim.setVisibility(View.GONE);
          mGrabIconView.setVisibility(View.VISIBLE);
          break;
      }

      mGrabContent.setVisibility(TextUtils.isEmpty(task.getRewardName())?View.GONE:View.VISIBLE);

      mGrabArrowContent.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          if (mCalendarView.getVisibility() == View.VISIBLE) {
            mCalendarView.setVisibility(View.GONE);
          } else {
            mCalendarView.setVisibility(View.VISIBLE);
          }
        }
      });

      // For days 1..30 the amount comes from the calendar table; otherwise it comes from the task's
      // reward count.
      boolean showReward = task.getDayStreak()<=30 && dayReward != null;
      // For streak 15 this shows 200 from the table; for streak 31 it falls back to the task's
      // reward count.
      if (showReward) {
        mGemsView.setText(String.valueOf(dayReward.reward));
      } else {
        mGemsView.setText(String.valueOf(task.getRewardCount()));
      }
    }
  }

  public void setGrabListener(DailyAwardsCalendar.OnGrabListener listener) {
    this.grabListener = listener;
    mCalendarView.setOnGrabListener(listener);
  }

  private void init(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
    LayoutInflater inflater = LayoutInflater.from(context);
    View view = inflater.inflate(R.layout.lt_daily_awards_calendar_panel, this, false);
    addView(view);
    ButterKnife.bind(this, view);
  }

  public DailyAwardsCalendarPanelView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0, 0);
  }

  public DailyAwardsCalendarPanelView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs, defStyle, 0);
  }

  public DailyAwardsCalendarPanelView(Context context, AttributeSet attrs, int defStyle, int
      defStyleRes) {
    super(context, attrs, defStyle, defStyleRes);
    init(context, attrs, defStyle, defStyleRes);
  }
}
