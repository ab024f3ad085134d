package com.renmeto.videochat.app.mvp.dailyrewards;

import com.renmeto.videochat.app.data.DailyTask;

import java.util.List;

/**
 * What the daily-rewards presenter tells its screen.
 */
public interface DailyRewardsView {

    void showMessage(String message, int messageCode);

    void showTasks(List<DailyTask> tasks);
}
