/*
 * Fills the seven view fields of DailyTaskAdapter.OnedayItemViewHolder from an inflated one-day
 * row and nulls them again in unbind. The holder's constructor triggers this through
 * ButterKnife.bind(this, itemView), so the fields are set before that constructor goes on to press
 * grabView and before bindTask runs.
 */
package com.renmeto.videochat.app.mvp.discover.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class DailyTaskAdapter$OnedayItemViewHolder_ViewBinding implements Unbinder {
  private DailyTaskAdapter.OnedayItemViewHolder target;

  public DailyTaskAdapter$OnedayItemViewHolder_ViewBinding(DailyTaskAdapter.OnedayItemViewHolder target,
      View source) {
    this.target = target;

    // Each typed lookup throws if the id is absent from the row layout or the view is not of the
    // given class; the quoted field name appears in that error.
    target.taskName = Utils.findRequiredViewAsType(source, R.id.tv_item_daily_task_oneday_name, "field 'taskName'", TextView.class);
    target.taskIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_daily_task_oneday_reward_icon, "field 'taskIcon'", ImageView.class);
    target.taskCount = Utils.findRequiredViewAsType(source, R.id.tv_item_daily_task_oneday_reward_count, "field 'taskCount'", TextView.class);
    target.taskComplete = Utils.findRequiredViewAsType(source, R.id.view_item_daily_task_oneday_complete, "field 'taskComplete'", ImageView.class);
    // findRequiredView returns a plain View with no type check, which matches the View-typed
    // taskClaim and grabView fields. It still throws if the id is absent.
    target.taskClaim = Utils.findRequiredView(source, R.id.view_item_daily_task_oneday_claim, "field 'taskClaim'");
    target.grabView = Utils.findRequiredView(source, R.id.view_item_daily_task_oneday_grabView, "field 'grabView'");
    target.taskTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_daily_task_oneday_title, "field 'taskTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DailyTaskAdapter.OnedayItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw instead of nulling the fields twice.
    this.target = null;

    target.taskName = null;
    target.taskIcon = null;
    target.taskCount = null;
    target.taskComplete = null;
    target.taskClaim = null;
    target.grabView = null;
    target.taskTitle = null;
  }
}
