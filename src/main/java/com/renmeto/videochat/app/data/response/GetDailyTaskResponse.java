package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.renmeto.videochat.app.data.DailyTask;
import java.util.List;

/**
 * The daily tasks and whether to remind the user of them.
 */
public class GetDailyTaskResponse extends BaseResponse {
    @SerializedName("daily_task_list")
    private List<DailyTask> dailyTaskList;
    @SerializedName("remind_me")
    private boolean remindMe;

    public List<DailyTask> getDailyTaskList() {
        return dailyTaskList;
    }

    public boolean isRemindMe() {
        return remindMe;
    }
}
