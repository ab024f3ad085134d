package com.renmeto.videochat.app.data.request;

import d.j.d.y.c_2;

/**
 * Names the task by a string, which is null until set.
 */
public class ReclaimDailyTaskRequest extends BaseRequest {

    @c_2(value = "task_name")
    private String taskName;

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
}
