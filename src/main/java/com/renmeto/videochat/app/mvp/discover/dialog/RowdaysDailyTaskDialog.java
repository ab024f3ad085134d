/*
 * Renders a streak-based daily reward task: the calendar, the reward amount and icon, and which of
 * the claim, grab, match and complete areas show all come from the current DailyTask. bindTaskView
 * does the rendering; it runs in onViewCreated and again on updateTask, while setDailyTask only
 * stores the task for the next render. Claiming hands the task to the listener, the match button
 * dismisses and asks the listener to start matching, and every opening logs an enter event whose
 * parameters depend on the user's isLessOneDayCreate flag.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.callback.UserDataCallback;
import com.renmeto.videochat.app.common.contract.ShowCondition;
import com.renmeto.videochat.app.data.DailyTask;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.manager.UserManager;
import com.renmeto.videochat.app.util.AppConfigHelper;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.view.DailyAwardsCalendar;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;
import com.lanrario.datawarehouse.DwhAnalyticUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RowdaysDailyTaskDialog extends BaseDialog {

    private static final Logger logger = LoggerFactory.getLogger(RowdaysDailyTaskDialog.class);

    private ShowCondition permissionChecker;
    private RowdaysTaskListener listener;
    /**
     * Read by bindTaskView without a null check, so a task must be set before the view is created.
     */
    private DailyTask dailyTask;

    /**
     * The views below are assigned by the view binding and nulled on unbind.
     */
    DailyAwardsCalendar mCalendarView;
    View mGrabView;
    View mClaimView;
    View mCompleteView;
    View mDayView;
    ImageView mRewardIcon;
    TextView mRewardCount;
    ImageView mCompleteIcon;
    TextView mCompleteCount;
    TextView mTaskDay;
    TextView mTopTips;
    View mMatchView;
    TextView mMoreText;

    private void bindTaskView(){
        // Skips rendering when the views are not bound, such as an updateTask call after unbind.
        if(mCalendarView == null){
            return;
        }
        mCalendarView.setDailyTask(dailyTask);
        // Streaks count from 1 while calendar entries count from 0, so a streak of 3 looks up
        // entry 2.
        DailyAwardsCalendar.DayReward dayReward = mCalendarView.getDayReward(dailyTask.getDayStreak() - 1);
        // Past 30 days the count comes from the task itself, not the calendar, and the day row is
        // shown. A streak of 31 shows getRewardCount(); so does a streak of 0, which has no entry.
        boolean showLongStreak = dailyTask.getDayStreak() > 30;
        if (showLongStreak || dayReward == null) {
            mRewardCount.setText(String.valueOf(dailyTask.getRewardCount()));
            mCompleteCount.setText(String.valueOf(dailyTask.getRewardCount()));
        }else {
            mRewardCount.setText(String.valueOf(dayReward.reward));
            mCompleteCount.setText(String.valueOf(dayReward.reward));
        }
        // Reset first so that only the reclaimed branch below shows the complete area.
        mCompleteView.setVisibility(View.GONE);
        // Only the exact string "gems" selects the gem icon; any other type, including null, gets
        // the points icon.
        if("gems".equals(dailyTask.getRewardType())){
            mRewardIcon.setImageResource(R.drawable.icon_gem_solid_24dp);
            mCompleteIcon.setImageResource(R.drawable.icon_gem_solid_24dp);
        }else {
            mRewardIcon.setImageResource(R.drawable.icon_points_20dp);
            mCompleteIcon.setImageResource(R.drawable.icon_points_20dp);
        }
        // Default split: a non-empty reward name shows grab and hides match, an empty or null one
        // does the reverse; the status switch may override both.
        mGrabView.setVisibility(TextUtils.isEmpty(dailyTask.getRewardName()) ? View.GONE : View.VISIBLE);
        mMatchView.setVisibility(TextUtils.isEmpty(dailyTask.getRewardName()) ? View.VISIBLE : View.GONE);
        // Switching on a null String throws, so the task must always carry a status.
        switch (dailyTask.getTaskStatus()){
            // Reclaimed hides the claim button and shows the complete area; grab and match keep
            // the reward-name split.
            case "reclaimed":
                mClaimView.setVisibility(View.GONE);
                mCompleteView.setVisibility(View.VISIBLE);
                break;
            // Completed shows the claim button and hides match. The click handler reads the
            // dailyTask field when tapped, so it passes whatever task is current at that moment.
            case "completed":
                mMatchView.setVisibility(View.GONE);
                mClaimView.setVisibility(View.VISIBLE);
                mClaimView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onClaimReward(dailyTask);
                        }
                    }
                });
                break;
            // Any other status hides claim and grab and leaves only the match button.
            default:
                mClaimView.setVisibility(View.GONE);
                mGrabView.setVisibility(View.GONE);
                mMatchView.setVisibility(View.VISIBLE);
        }
        // The day row appears only past 30 days, the same case in which the count comes from the
        // task.
        mDayView.setVisibility(showLongStreak ? View.VISIBLE : View.GONE);
        // The day text uses getContinousDays, not the streak used for the calendar lookup.
        mTaskDay.setText(String.valueOf(dailyTask.getContinousDays()));
    }

    public void updateTask(DailyTask task){
        this.dailyTask = task;
        bindTaskView();
    }

    /**
     * Stores the task without rendering; once the view exists, use updateTask to redraw.
     */
    public void setDailyTask(DailyTask task){
        this.dailyTask = task;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Sets a 0.72 dim and a fade style for the window's enter and exit animations.
        dialog.getWindow().setDimAmount(0.72f);
        dialog.getWindow().getAttributes().windowAnimations=R.style.DialogFadeAnimation ;
        return dialog;
    }

    /**
     * dismissSafely is called before the listener is asked to start matching.
     */
    public void onMatchClick(){
        dismissSafely();
        if(listener != null){
            listener.onStartMatch();
        }
    }

    public void onRootViewClick(){
        dismissSafely();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setDismissOnTouchOutside(true);
        // Draws the task stored by setDailyTask now that the bound views exist.
        bindTaskView();
        UserManager.getInstance().getCurrentUser(new UserDataCallback.UserFetchCallback() {
            @Override
            public void onFetched(OldUser me) {
                // Flagged users log the enter event with sign_up=d1 to both trackers plus
                // d1_rowday_enter with 1.0 to AppConfigHelper; everyone else logs the bare event
                // to the two trackers only.
                if(me.isLessOneDayCreate()) {
                    AnalyticsTracker2.getInstance().trackEventWithParam("ROWDAYS_ENTER", "sign_up", "d1");
                    DwhAnalyticUtil.getInstance().trackEvent("ROWDAYS_ENTER", "sign_up", "d1");
                    AppConfigHelper.getInstance().trackEvent("d1_rowday_enter", 1.0);
                }else {
                    AnalyticsTracker2.getInstance().trackEvent("ROWDAYS_ENTER");
                    DwhAnalyticUtil.getInstance().trackEvent("ROWDAYS_ENTER");
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_discover_rowdays_daily_task;
    }

    @Override
    protected boolean canDismiss() {
        // No null check, so setPermissionChecker must be called before any dismissal is attempted.
        return permissionChecker.isDismissAllowed();
    }

    public void setPermissionChecker(ShowCondition presenter) {
        this.permissionChecker = presenter;
    }

    public void setListener(RowdaysTaskListener listener) {
        this.listener = listener;
    }

    public interface RowdaysTaskListener {
        void onStartMatch();
        void onClaimReward(DailyTask dailyTask);
    }
}
