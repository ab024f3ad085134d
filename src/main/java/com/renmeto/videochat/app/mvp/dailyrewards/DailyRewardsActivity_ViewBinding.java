/*
 * Fills DailyRewardsActivity's title bar, task RecyclerView and claim-bar TextView from the given
 * root view, and clears those fields again in unbind. ButterKnife.bind(activity) finds this class
 * by its name.
 */
package com.renmeto.videochat.app.mvp.dailyrewards;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.CustomTitleView;

public class DailyRewardsActivity_ViewBinding implements Unbinder {
  private DailyRewardsActivity target;

  public DailyRewardsActivity_ViewBinding(DailyRewardsActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has another type, so a layout change fails at bind time instead of later.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.custom_daily_task_title, "field 'mTitleView'", CustomTitleView.class);
    target.mDailyTaskRecycle = Utils.findRequiredViewAsType(source, R.id.recycle_discover_daily_task, "field 'mDailyTaskRecycle'", RecyclerView.class);
    target.mDailyTaskBar = Utils.findRequiredViewAsType(source, R.id.tv_daily_task_claim_bar, "field 'mDailyTaskBar'", TextView.class);
  }

  @Override
  public void unbind() {
    DailyRewardsActivity target = this.target;
    // Nulling the target before the fields makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mDailyTaskRecycle = null;
    target.mDailyTaskBar = null;
  }
}
