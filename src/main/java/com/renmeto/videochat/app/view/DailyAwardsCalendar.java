/*
 * Shows a six-column grid of thirty daily reward cells and reports a tap on the current streak
 * day's cell while the task is completed. setDailyTask stores the task and rebuilds a fixed reward
 * table, creating the adapter on the first call. Each holder then reads the stored task to decide
 * whether its cell is passed, selected or hidden. A private item decoration draws white grid lines
 * over the cells and a drawable frame around the streak cell. Both binding and drawing read the
 * task without a null check, so it must be set before cells bind or the view draws.
 */
package com.renmeto.videochat.app.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.DailyTask;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.LoggerFactory;

public class DailyAwardsCalendar extends RecyclerView {
  static {
    LoggerFactory.getLogger(DailyAwardsCalendar.class);
  }

  private DailyTask dailyTask;

  private Adapter adapter;

  private OnGrabListener grabListener;
  public DailyAwardsCalendar(Context context) {
    super(context);
    init(context, null, 0);
  }

  /**
   * Relies on the adapter's bounds check, so it returns null before the first setDailyTask and for
   * any index outside 0..29 after it.
   */
  public DayReward getDayReward(int index) {
    if (adapter != null) {
      return adapter.getItem(index);
    }
    return null;
  }

  public void setDailyTask(DailyTask dailyTask){
    this.dailyTask = dailyTask;
    // The table does not depend on the task. Days 1 to 6 pay 50 and later days pay 100, then the
    // switch overrides days 3, 7, 15 and 30 and flags only those four as milestones. For example,
    // day 5 gives 50 with no flag, day 15 gives 200 flagged and day 30 gives 500 flagged.
    List<DayReward> items = new ArrayList<>(30);
     for (int i=1; i<= 30; i++){
       DayReward item = new DayReward(i);
       item.milestone = true;
       if (i <=6 ){
         item.reward = 50;
       } else {
         item.reward = 100;
       }
       switch (i) {
         case 3:
           item.reward = 50;
           break;
         case 7:
           item.reward = 100;
           break;
         case 15:
           item.reward = 200;
           break;
         case 30:
           item.reward = 500;
           break;
         default:
           item.milestone  = false;
           break;
       }
       items.add(item);
     }

     // The adapter is attached once, and later calls swap its list in place so the same adapter
     // keeps driving the grid.
     if (adapter == null) {
       adapter = new Adapter();
       adapter.setItems(items);
       setAdapter(adapter);
     } else {
       adapter.setItems(items);
       adapter.notifyDataSetChanged();
     }
  }

  public void setOnGrabListener(OnGrabListener listener) {
    this.grabListener = listener;
  }

  /**
   * Paints grid lines and the streak frame on top of the cells. spanCount must match the six
   * columns set in init, because row and column edges are worked out from child indices.
   */
  private class DividerDecoration extends RecyclerView.ItemDecoration {

    Drawable dividerDrawable;
    int dividerWidth;
    int dividerOffset;
    Paint dividerPaint;
    int spanCount = 6;

    public DividerDecoration() {
      Resources resources = getContext().getResources();
      dividerDrawable = resources.getDrawable(R.drawable.shape_divider_daily_awards_calender);
      dividerOffset = resources.getDimensionPixelOffset(R.dimen.dp1);
      dividerWidth = resources.getDimensionPixelOffset(R.dimen.dp1);

      dividerPaint = new Paint();
      dividerPaint.setColor(resources.getColor(R.color.white));
    }

    private void drawDividers(Canvas c, RecyclerView parent){
      int childCount = parent.getChildCount();
      for (int i=0; i<childCount; i++){
        View child = parent.getChildAt(i);
        // draw divider below child
        int dividerStart = child.getLeft();
        int dividerEnd = child.getRight();
        // Each strip is dividerWidth thick and sits inside the child's bottom edge, so a cell's
        // bottom line also serves as the top line of the cell below.
        c.drawRect(dividerStart, child.getBottom() - dividerWidth, dividerEnd, child.getBottom(),
            dividerPaint);
        if (i < spanCount) {
          // draw divider above child
          c.drawRect(dividerStart, child.getTop() - dividerWidth, dividerEnd, child.getTop
                  (),
              dividerPaint);
        }
        if (true) {
          dividerStart = child.getRight() - dividerWidth;
          dividerEnd = child.getRight();
          // draw divider on right side of child
          c.drawRect(dividerStart, child.getTop(), dividerEnd, child.getBottom(), dividerPaint);
        }

        // With six columns, indices 0, 6, 12, 18 and 24 start a row, and only those cells get a
        // strip outside their left edge; every cell gets one inside its right edge.
        if (i % spanCount == 0) {
          // draw divider on left side of child
          dividerStart = child.getLeft() - dividerWidth;
          dividerEnd = child.getLeft();
          c.drawRect(dividerStart, child.getTop(), dividerEnd, child.getBottom(), dividerPaint);
        }

      }
    }
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, State state) {
      super.onDrawOver(c, parent, state);
      drawDividers(c, parent);

      // Streak 1 maps to child 0, and a streak of 0 or less is clamped to 0. A streak past the
      // attached children makes getChildAt return null, so no frame is drawn.
      int holeIndex = dailyTask.getDayStreak() - 1;
      if (holeIndex < 0 ) {
        holeIndex = 0;
      }
      View hole = parent.getChildAt(holeIndex);
      if (hole != null) {
        dividerDrawable.setBounds(hole.getLeft() - dividerOffset, hole.getTop
                () - dividerOffset,
            hole.getRight() + dividerOffset, hole.getBottom() + dividerOffset);
        dividerDrawable.draw(c);
      }
    }

  }

  public static class DayReward {
    public int day;
    public int reward;

    public  boolean milestone;
    public DayReward(int day) {
      this.day = day;
    }
  }

  public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

    private List<DayReward> items = new ArrayList<>();

    public Adapter(){

    }

    @Override
    public void onBindViewHolder(Adapter.ViewHolder holder, int position) {
      holder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
      return items.size();
    }

    /**
     * Copies the given entries into the adapter's own list, so a null list just empties the grid,
     * then refreshes every cell.
     */
    public void setItems(List<DayReward> items) {
      this.items.clear();
      if (items != null) {
        this.items.addAll(items);
      }
      notifyDataSetChanged();
    }

    public DayReward getItem(int position) {
      if (position>=0 && position < items.size()) {
        return items.get(position);
      }
      return null;
    }

    @Override
    public Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View layout = LayoutInflater.from(getContext())
          .inflate(R.layout.lt_daily_awards_item, parent, false);
      layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT));
      return new ViewHolder(layout);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

      DailyAwardsCalenderItemView mItemView;

      DayReward item;

      public ViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);

        v.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View v) {
            // item is read at click time, so the click follows whichever day the holder was last
            // bound to. A claim fires only for the cell whose day equals the streak while the task
            // status is "completed".
            DayReward dateReward = item;
            if (grabListener != null && dateReward != null
                && dateReward.day == dailyTask.getDayStreak() &&
                "completed".equals(dailyTask.getTaskStatus())) {
              grabListener.onGrab(dailyTask, item.day);
            }
          }
        });
      }

      public void bind(DayReward item, int position) {
        this.item = item;
        // Holders are recycled and select and activate only switch states on, so clearing first
        // stops a previous day's look from carrying over.
        mItemView.reset();
        mItemView.setGemsText(String.valueOf(item.reward)).setCountText(String.valueOf(item.day));
        int dayStreak = dailyTask.getDayStreak();
        // Days 1 and 2 are hidden unless they have been reached. With streak 4 and status "new",
        // days 1 to 3 show passed, day 4 is selected but not passed, and day 5 onward keeps the
        // reset look. With streak 2 and status "new", day 2 is hidden entirely.
        if (item.day <= 2) {

          if (item.day < dayStreak ||
              (dayStreak == item.day && !"new".equals(dailyTask.getTaskStatus()))) {
            mItemView.showPass();

            if (dayStreak == item.day) {
              mItemView.select();
            }
          } else {
            mItemView.hide();
          }
        } else {
          if (item.day == dayStreak) {
            mItemView.select();
            if (!"new".equals(dailyTask.getTaskStatus())) {
              mItemView.showPass();
            }
          } else if (item.day < dayStreak) {
            mItemView.showPass();
          }
        }

        if (item.milestone) {
          mItemView.activate();
        }
      }
    }
  }

  public interface OnGrabListener {
    void onGrab(DailyTask task, int day);
  }

  private void init(Context context, AttributeSet attrs, int defStyle) {
    RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, 6);
    layoutManager.setAutoMeasureEnabled(true);
    addItemDecoration(new DividerDecoration());

    setLayoutManager(layoutManager);
  }

  public DailyAwardsCalendar(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0);
  }

  public DailyAwardsCalendar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs, defStyle);
  }
}
