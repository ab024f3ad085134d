/*
 * Shows the daily reward tasks in a list with a reminder switch as its footer, and hands user
 * actions to a DailyRewardsPresenter. onCreate binds the views, creates the presenter and calls
 * its onCreate, and onStart calls presenter.onStart. The showTasks view callback rebuilds the
 * footer and the adapter each time it runs. Starting a task goes through a confirm dialog: the
 * tapped task waits in pendingTask and starts only on confirm. Claims and reminder toggles go
 * straight to the presenter.
 */
package com.renmeto.videochat.app.mvp.dailyrewards;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.DailyTask;
import com.renmeto.videochat.app.mvp.common.BaseCommonActivity;
import com.renmeto.videochat.app.mvp.discover.adapter.DailyTaskAdapter;
import com.renmeto.videochat.app.mvp.invitefriend.InviteFriendsWithoutUserNameActivity;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.view.CustomTitleView;
import com.renmeto.videochat.app.widget.dialog.NewStyleBaseConfirmDialog;
import com.renmeto.videochat.app.widget.recycleview.HeaderRecyclerAdapter;
import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.LoggerFactory;

public class DailyRewardsActivity extends BaseCommonActivity implements DailyRewardsView {

  static {
    LoggerFactory.getLogger(DailyRewardsActivity.class);
  }

  private SwitchButton remindSwitch;
  private DailyTaskAdapter taskAdapter;
  private View footerView;

  private List<DailyTask> tasks = new ArrayList<>();

  private DailyRewardsPresenter presenter;

  CustomTitleView mTitleView;
  RecyclerView mDailyTaskRecycle;
  TextView mDailyTaskBar;

  private CustomTitleView.OnNavigationListener navigationListener = new CustomTitleView.OnNavigationListener() {
    @Override
    public void onLeftClick() {
      finish();
    }

    @Override
    public void onRightClick() {
      // Ignores the tap when ClickUtils.isFastClick() is true, before any event is tracked or any
      // screen is started.
      if (ClickUtils.isFastClick()) return;
      // The same event name and parameters go to both trackers.
      AnalyticsTracker2.getInstance().trackEvent("FREE_GEMS_ENTER", "entrance", "store");
      DwhAnalyticUtil.getInstance().trackEvent("FREE_GEMS_ENTER", "entrance", "store");
      ActivityNavigator.startActivity(DailyRewardsActivity.this, InviteFriendsWithoutUserNameActivity.class);
      // Called right after startActivity, so the bottom-up enter animation applies to that
      // transition.
      overridePendingTransition(R.anim.enter_from_bottom, R.anim.exit_stop_original_place);
    }
  };

  /**
   * Holds the task from the most recent onTaskStart and is read only when the dialog is confirmed,
   * so a later tap before confirming replaces it.
   */
  private DailyTask pendingTask;
  private RewardConfirmDialog rewardDialog;

  /**
   * Builds the dialog and its listener once and reuses them. Because the listener reads
   * pendingTask at confirm time, one dialog serves every task.
   */
  private RewardConfirmDialog getRewardDialog() {
    if (rewardDialog == null) {
      rewardDialog = new RewardConfirmDialog();
      rewardDialog.setListener(new NewStyleBaseConfirmDialog.ConfirmListener() {

        @Override
        public boolean onConfirm() {
          presenter.startTask(pendingTask);
          return true;
        }

        @Override
        public void onCancel() {
        }
      });
    }
    return rewardDialog;
  }


  private DailyTaskAdapter.OnTaskActionListener taskListener = new DailyTaskAdapter.OnTaskActionListener() {

    @Override
    public void onTaskStart(DailyTask task) {
      pendingTask = task;
      // pendingTask has to be set before the dialog shows, because the confirm listener reads it.
      getRewardDialog().show(getSupportFragmentManager());
    }

    @Override
    public void onTaskClaim(DailyTask task) {
      // Without a presenter the claim is dropped silently.
      if (presenter == null) {
        return;
      }
      presenter.claimTask(task);
    }

    @Override
    public void onTaskPreview(DailyTask task) {

    }
  };

  private void initFooter() {
    // Inflated with no parent, so the XML root's layout params are lost; the next line sets full
    // width and wrap-content height explicitly.
    footerView = LayoutInflater.from(this).inflate(R.layout.recycle_footer_daily_task, null);
    footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    remindSwitch = (SwitchButton) footerView.findViewById(R.id.sc_discover_daily_task_remind_button);
    boolean isNeed = PreferenceStore.getDefaultInstance().getBoolean("ENABLE_REMIND_DAILY_TASK", false);
    remindSwitch.setEnabled(true);
    // setChecked runs before the listener is attached, so restoring the saved value, which
    // defaults to off, does not call setRemindEnabled.
    remindSwitch.setChecked(isNeed);
    remindSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(presenter != null) {
          presenter.setRemindEnabled(isChecked);
        }
      }
    });
  }

  private void initRecycler() {
    // The adapter copies the list, so later edits to tasks do not show until the next setTasks.
    taskAdapter = new DailyTaskAdapter(tasks, taskListener, true);
    mDailyTaskRecycle.setLayoutManager(new LinearLayoutManager(this));
    // wraps the task adapter so the remind switch is shown as a footer
    HeaderRecyclerAdapter horizontalAdapter = new HeaderRecyclerAdapter(taskAdapter);
    horizontalAdapter.addFooterView(footerView);
    mDailyTaskRecycle.setAdapter(horizontalAdapter);
  }

  @Override
  public void showMessage(String message, int messageCode) {

  }

  @Override
  public void showTasks(List<DailyTask> tasks) {
    setTasks(tasks, false);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_daily_rewards_layout);
    // Must run before mTitleView is used. It fills mTitleView, mDailyTaskRecycle and mDailyTaskBar
    // through DailyRewardsActivity_ViewBinding.
    ButterKnife.bind(this);
    // Created before presenter.onCreate and before onStart, which both rely on it.
    presenter = new DailyRewardsPresenterImpl(this, this);
    presenter.onCreate();
    mTitleView.setOnNavigationListener(navigationListener);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onStart() {
    super.onStart();
    // onStart always follows onCreate in the Activity lifecycle, so presenter is set here.
    presenter.onStart();
  }

  /**
   * Each call inflates a new footer, reads the reminder preference again and installs a new
   * adapter over taskSrc. taskSrc must be non-null because the adapter copies it with addAll.
   */
  public void setTasks(List<DailyTask> taskSrc, boolean isShowDiplomaBar) {
    tasks = taskSrc;
    initFooter();
    initRecycler();
  }

}
