package com.renmeto.videochat.app.mvp.dailyrewards;

import com.renmeto.videochat.app.data.DailyTask;

/**
 * Loads the daily tasks and handles starting and claiming them and the reminder switch.
 */
public interface DailyRewardsPresenter {

    void onCreate();

    void onStart();

    void startTask(DailyTask task);

    void claimTask(DailyTask task);

    void setRemindEnabled(boolean enabled);
}
