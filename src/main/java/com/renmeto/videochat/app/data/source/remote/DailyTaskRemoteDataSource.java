/*
 * Downloads the user's daily task list and, on success, records two values in PreferenceStore
 * before handing the list to the caller. A BaseRequest carrying the user's token goes out
 * asynchronously, and the reply either yields the task list or ends in onDataNotAvailable.
 */
package com.renmeto.videochat.app.data.source.remote;

import com.renmeto.videochat.app.data.DailyTask;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.request.BaseRequest;
import com.renmeto.videochat.app.data.response.GetDailyTaskResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.source.BaseDataSource;
import com.renmeto.videochat.app.data.source.DailyTaskDataSource;
import com.renmeto.videochat.app.util.ApiClient;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.TimeUtils;
import com.renmeto.videochat.app.util.ResponseChecker;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DailyTaskRemoteDataSource implements DailyTaskDataSource {

    private static final Logger logger = LoggerFactory.getLogger(DailyTaskRemoteDataSource.class);

    @Override
    public void getDailyTasks(OldUser user, final BaseDataSource.GetDataSourceCallback<List<DailyTask>> callback) {
        final BaseRequest request = new BaseRequest();
        request.setToken(user.getToken());

        ApiClient.getService().getDailyTasks(request).enqueue(new Callback<HttpResponse<GetDailyTaskResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<GetDailyTaskResponse>> call, Throwable t) {
                // The preference writes below run only on success, so a network failure leaves
                // both stored keys as they were.
                callback.onDataNotAvailable();
            }

            @Override
            public void onResponse(Call<HttpResponse<GetDailyTaskResponse>> call, Response<HttpResponse<GetDailyTaskResponse>> response) {
                if (ResponseChecker.isSuccess(response)) {
                    GetDailyTaskResponse dailyTaskResponse = response.body().getData();
                    List<DailyTask> dailyTasks = dailyTaskResponse.getDailyTaskList();
                    // Both preference writes happen before onLoaded, so code run from the callback
                    // already sees the new remind flag and fetch time.
                    PreferenceStore.getInstance().putBoolean("ENABLE_REMIND_DAILY_TASK", dailyTaskResponse.isRemindMe());
                    // The fetch time is written only after a successful reply; a rejected reply
                    // also leaves the previous LAST_GET_DAILY_TASK_TIME and
                    // ENABLE_REMIND_DAILY_TASK values untouched.
                    PreferenceStore.getInstance().putLong("LAST_GET_DAILY_TASK_TIME", TimeUtils.now());
                    logger.debug("get daily task from remote :{}", dailyTasks);
                    callback.onLoaded(dailyTasks);
                } else {
                    callback.onDataNotAvailable();
                }
            }
        });
    }

    @Override
    public void getCompleteTaskCount(OldUser user, BaseDataSource.GetDataSourceCallback<Integer> callback) {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void setDailyTasks(OldUser user, List<DailyTask> dailyTaskList, BaseDataSource.SetDataSourceCallback<List<DailyTask>> callback) {

    }

    @Override
    public void updateCompleteTask(OldUser user, String taskType, BaseDataSource.SetDataSourceCallback<DailyTask> callback) {

    }
}
