package com.renmeto.videochat.app.mvp.dailyrewards;

import android.app.Activity;

import com.renmeto.videochat.app.callback.UserDataCallback;
import com.renmeto.videochat.app.data.DailyTask;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.source.BaseDataSource;
import com.renmeto.videochat.app.data.source.remote.DailyTaskRemoteDataSource;
import com.renmeto.videochat.app.manager.UserManager;
import com.renmeto.videochat.app.util.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the current user's daily tasks on every start. Starting a task leaves this screen so
 * the user can do it; a claimed task is shown as reclaimed.
 */
public class DailyRewardsPresenterImpl implements DailyRewardsPresenter {

    private final Activity activity;
    private final DailyRewardsView view;
    private final DailyTaskRemoteDataSource dataSource = new DailyTaskRemoteDataSource();
    private List<DailyTask> tasks = new ArrayList<>();

    public DailyRewardsPresenterImpl(Activity activity, DailyRewardsView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
        UserManager.getInstance().getCurrentUser(new UserDataCallback.UserFetchCallback() {
            @Override
            public void onFetched(OldUser user) {
                if (user == null) {
                    return;
                }
                dataSource.getDailyTasks(user, new BaseDataSource.GetDataSourceCallback<List<DailyTask>>() {
                    @Override
                    public void onLoaded(List<DailyTask> data) {
                        if (activity.isFinishing() || data == null) {
                            return;
                        }
                        tasks = data;
                        view.showTasks(tasks);
                    }

                    @Override
                    public void onDataNotAvailable() {
                    }
                });
            }
        });
    }

    @Override
    public void startTask(DailyTask task) {
        if (task != null) {
            activity.finish();
        }
    }

    @Override
    public void claimTask(DailyTask task) {
        task.setTaskStatus("reclaimed");
        view.showTasks(tasks);
    }

    @Override
    public void setRemindEnabled(boolean enabled) {
        PreferenceStore.getDefaultInstance().putBoolean("ENABLE_REMIND_DAILY_TASK", enabled);
    }
}
