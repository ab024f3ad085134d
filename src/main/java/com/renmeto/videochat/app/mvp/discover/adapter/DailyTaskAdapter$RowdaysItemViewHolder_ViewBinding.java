/*
 * Fills the seven view fields of DailyTaskAdapter.RowdaysItemViewHolder from the rowdays row
 * layout and nulls them again in unbind. The holder calls this through ButterKnife.bind(this,
 * itemView) in its constructor, before bindTask can touch any field.
 */
package com.renmeto.videochat.app.mvp.discover.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class DailyTaskAdapter$RowdaysItemViewHolder_ViewBinding implements Unbinder {
  private DailyTaskAdapter.RowdaysItemViewHolder target;

  public DailyTaskAdapter$RowdaysItemViewHolder_ViewBinding(DailyTaskAdapter.RowdaysItemViewHolder target,
      View source) {
    this.target = target;

    target.taskName = Utils.findRequiredViewAsType(source, R.id.tv_item_daily_task_rowsday_name, "field 'taskName'", TextView.class);
    // currentRewardContent is fetched as a plain View with no type check. Every other field is
    // cast to its TextView or ImageView class and fails at bind time if the layout holds another
    // type, naming the field in the error.
    target.currentRewardContent = Utils.findRequiredView(source, R.id.ll_item_daily_task_rowdays_current_content, "field 'currentRewardContent'");
    target.taskIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_daily_task_rowdays_gemsIconView, "field 'taskIcon'", ImageView.class);
    target.countView = Utils.findRequiredViewAsType(source, R.id.tv_item_daily_task_rowdays_count, "field 'countView'", TextView.class);
    target.taskComplete = Utils.findRequiredViewAsType(source, R.id.iv_item_daily_task_rowdays_complete, "field 'taskComplete'", ImageView.class);
    target.taskClaim = Utils.findRequiredViewAsType(source, R.id.tv_item_daily_task_rowdays_claim, "field 'taskClaim'", TextView.class);
    target.moreThanThirtyText = Utils.findRequiredViewAsType(source, R.id.tv_item_daily_task_rowdays_more_than_thirty, "field 'moreThanThirtyText'", TextView.class);
  }

  @Override
  public void unbind() {
    DailyTaskAdapter.RowdaysItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first means a repeated unbind throws instead of silently doing nothing.
    this.target = null;

    target.taskName = null;
    target.currentRewardContent = null;
    target.taskIcon = null;
    target.countView = null;
    target.taskComplete = null;
    target.taskClaim = null;
    target.moreThanThirtyText = null;
  }
}
