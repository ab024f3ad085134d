/*
 * Renders DailyTask items as RecyclerView rows and reports start, claim and preview taps to one
 * OnTaskActionListener. getItemViewType picks the row kind from the task name, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder casts the holder back and
 * calls its bind method with the adapter's own copy of the tasks. Each bind method first resets
 * its views to a dimmed or disabled default, then switches on the status string, so an unknown
 * status keeps that default. Claim taps update the row at once, before the listener hears of them.
 */
package com.renmeto.videochat.app.mvp.discover.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.DailyTask;
import app.analytics.EventTracker;
import com.renmeto.videochat.app.view.DailyAwardsCalendar;
import com.renmeto.videochat.app.view.DailyAwardsCalendarPanelView;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DailyTaskAdapter extends RecyclerView.Adapter {

  /**
   * Used by RowdaysItemViewHolder to log each bound task.
   */
  private static final Logger logger = LoggerFactory.getLogger(DailyTaskAdapter.class);

  /**
   * Every call site checks the listener for null first, so with a null listener no callback runs.
   */
  static public interface OnTaskActionListener {
    public void onTaskStart(DailyTask task);

    public void onTaskClaim(DailyTask task);

    public void onTaskPreview(DailyTask task);
  }

  /**
   * Filled once by the constructor and never replaced, so new data needs a new adapter.
   */
  private List<DailyTask> tasks = new ArrayList<>();

  public DailyTaskAdapter(final List<DailyTask> tasks, final OnTaskActionListener listener, final boolean showGoButton) {
    // Copies the references from the caller's list, which must be non-null. The DailyTask objects
    // stay shared, so status changes made by the holders reach the caller's tasks.
    this.tasks.addAll(tasks);
    this.listener = listener;
    this.showGoButton = showGoButton;
  }

  private OnTaskActionListener listener;
  /**
   * When true, one-day rows whose status is "new" start their task on a tap anywhere in the row.
   */
  private boolean showGoButton;

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View contentRoot;
    // Type 1 picks the rowdays layout and type 3 the calendar layout. Any other type, including
    // the 2 from getItemViewType, gets the one-day layout.
    switch (viewType) {
      case 1:
        contentRoot = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle_daily_task_rowdays, parent, false);
        return new RowdaysItemViewHolder(contentRoot);
      case 3:
        contentRoot = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daily_awards_calendar_panel, parent, false);
        return new RowdaysCalenderViewHolder(contentRoot);
    }
    contentRoot = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle_daily_task_oneday, parent, false);
    return new OnedayItemViewHolder(contentRoot);
  }


  public static class RowdaysItemViewHolder extends RecyclerView.ViewHolder {
    TextView taskName;
    View currentRewardContent;
    ImageView taskIcon;
    TextView countView;
    ImageView taskComplete;
    TextView taskClaim;
    TextView moreThanThirtyText;

    public RowdaysItemViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bindTask(final List<DailyTask> tasks, final int position, final OnTaskActionListener listener, final boolean showGoButton) {
      final DailyTask task = tasks.get(position);
      if (task.getTaskStatus().equals("new")) {
        task.getDayStreak();
      } else {
        task.getDayStreak();
      }
      logger.debug("adpater rowdays item source reward:{}", task);
      currentRewardContent.setVisibility(View.VISIBLE);
      // "gems".equals is null-safe, so any other reward type, or null, shows the points icon.
      if ("gems".equals(task.getRewardType())) {
        taskIcon.setImageResource(R.drawable.icon_gem_solid_24dp);
      } else {
        taskIcon.setImageResource(R.drawable.icon_points_24dp);
      }
      countView.setText(String.valueOf(task.getRewardCount()));
      // Resets the row before the switch: completion mark hidden, claim visible but disabled with
      // no handler. Nothing from an earlier binding carries over.
      taskComplete.setVisibility(View.GONE);
      taskClaim.setVisibility(View.VISIBLE);
      taskClaim.setEnabled(false);
      taskClaim.setOnClickListener(null);
      String status = task.getTaskStatus();
      // Switching on a String needs a non-null status, as does the equals call above.
      switch (status) {
        case "completed": {
          taskComplete.setVisibility(View.GONE);
          taskClaim.setVisibility(View.VISIBLE);
          taskClaim.setEnabled(true);
          // Swaps the claim button for the completion mark at once, then reports the claim. Unlike
          // the one-day row, it leaves the task's status unchanged.
          taskClaim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              taskComplete.setVisibility(View.VISIBLE);
              taskClaim.setVisibility(View.GONE);
              if (listener != null) {
                listener.onTaskClaim(task);
              }
            }
          });
        }
        break;
        // Keeps the disabled claim button from the reset rather than showing the completion mark.
        case "reclaimed": {
          taskComplete.setVisibility(View.GONE);
          taskClaim.setVisibility(View.VISIBLE);
        }
        break;
        case "new":
        default:
      }
    }
  }


  public static class OnedayItemViewHolder extends RecyclerView.ViewHolder {
    TextView taskName;
    ImageView taskIcon;
    TextView taskCount;
    ImageView taskComplete;
    View taskClaim;
    View grabView;
    TextView taskTitle;

    private View itemView;

    public OnedayItemViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      this.itemView = itemView;
      // Puts grabView in the pressed state once at creation; bindTask never changes it.
      grabView.setPressed(true);
    }

    public void bindTask(final List<DailyTask> tasks, final int position, final OnTaskActionListener listener, final boolean showGoButton) {
      final DailyTask task = tasks.get(position);
      // The group header shows only where the title changes from the previous row. For titles A,
      // A, B it is hidden at position 1 and shows B at position 2. Position 0 keeps the layout's
      // own state. From position 1 on, group titles must be non-null.
      if (position > 0) {
        DailyTask prestask = tasks.get(position - 1);
        if (task.getGroupTitle().equals(prestask.getGroupTitle())) {
          taskTitle.setVisibility(View.GONE);
        } else {
          taskTitle.setText(task.getGroupTitle());
          taskTitle.setVisibility(View.VISIBLE);
        }
      }

      taskName.setText(task.getTitle());
      taskCount.setText(String.valueOf(task.getRewardCount()));
      if ("gems".equals(task.getRewardType())) {
        taskIcon.setImageResource(R.drawable.icon_gem_24dp);
      } else {
        taskIcon.setImageResource(R.drawable.icon_points_20dp);
      }
      taskComplete.setVisibility(View.GONE);
      taskClaim.setVisibility(View.VISIBLE);
      // Default look: claim at 20% opacity, with no click handlers on it or on grabView.
      taskClaim.setAlpha(0.2f);
      taskClaim.setOnClickListener(null);
      grabView.setOnClickListener(null);
      String status = task.getTaskStatus();
      switch (status) {
        case "completed": {
          taskClaim.setAlpha(1.0f);
          taskClaim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              grabView.setBackgroundResource(R.drawable.shape_corner_14dp_gray_primary_stroke_dash);
              taskComplete.setVisibility(View.VISIBLE);
              taskClaim.setVisibility(View.GONE);
              // Writes "reclaimed" into the shared task so that a later bind shows it as claimed.
              // The visuals change even when there is no listener.
              task.setTaskStatus("reclaimed");
              if (listener != null) {
                listener.onTaskClaim(task);
              }
            }
          });
        }
        break;
        case "reclaimed": {
          taskComplete.setVisibility(View.VISIBLE);
          taskClaim.setVisibility(View.GONE);
        }
        break;
        case "new": {
          // A new task stays dimmed, and a tap on its claim asks for a preview instead of
          // claiming.
          taskClaim.setAlpha(0.2f);
          taskClaim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (listener != null) {
                listener.onTaskPreview(task);
              }
            }
          });
        }
        break;
        default:
      }
      // Separate from the switch: with showGoButton set, a new task's whole row starts the task.
      // The analytics event is logged only when a listener exists.
      if (showGoButton && task.getTaskStatus().equals("new")) {
        itemView.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View v) {
            if (listener != null) {
              listener.onTaskStart(task);
              EventTracker.logEventWithParam("DAILY_TASK_GO_CLICK", "type", task.getTaskName());
            }
          }
        });
      }
    }
  }

  /**
   * Not static, because its grab callback reads the enclosing adapter's listener.
   */
  public class RowdaysCalenderViewHolder extends RecyclerView.ViewHolder {
    DailyAwardsCalendarPanelView mItemView;

    public RowdaysCalenderViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      mItemView.setGrabListener(new DailyAwardsCalendar.OnGrabListener() {
        @Override
        public void onGrab(DailyTask task, int dayOfMonth) {
          if (listener != null) {
            // Marks the task reported by the panel as reclaimed and redraws the panel before
            // notifying. With no listener, a grab changes nothing.
            task.setTaskStatus("reclaimed");
            mItemView.bindTask(task, false);
            listener.onTaskClaim(task);
          }
        }
      });
    }

    public void bindCalendarTask(final DailyTask task, int position) {
      mItemView.bindTask(task, false);
    }
  }

  @Override
  public int getItemViewType(int position) {
    // Only the task name decides the type. "rowdays" gives 3, the calendar panel; anything else,
    // including null, gives 2, the one-day row.
    DailyTask taskSrc = tasks.get(position);
    boolean isrowDailySrc = "rowdays".equals(taskSrc.getTaskName());
    if (isrowDailySrc) {
      return 3;
    }
    return 2;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Makes every holder non-recyclable, so RecyclerView never moves a bound holder, possibly
    // changed by taps, to another position.
    holder.setIsRecyclable(false);
    // Dispatches on the holder's own type, which matches the layout onCreateViewHolder built, so
    // each cast fits.
    int type = holder.getItemViewType();
    switch (type) {
      case 3:
        ((RowdaysCalenderViewHolder) holder).bindCalendarTask(tasks.get(position), position);
        break;
      case 1:
        ((RowdaysItemViewHolder) holder).bindTask(tasks, position, listener, showGoButton);
        break;
      default:
        ((OnedayItemViewHolder) holder).bindTask(tasks, position, listener, showGoButton);
        break;
    }

  }

  @Override
  public int getItemCount() {
    return tasks.size();
  }

}
