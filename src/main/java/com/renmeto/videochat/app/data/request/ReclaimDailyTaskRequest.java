/*
 * Request body naming one daily task by its string name under "task_name".
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class ReclaimDailyTaskRequest extends BaseRequest {

    @SerializedName(value = "task_name")
    private String taskName;

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
}
