/*
 * Request body switching a daily-task reminder on or off, sent as the boolean "enabled".
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class RemindDailyTaskRequest extends BaseRequest {

    @SerializedName(value = "enabled")
    private boolean enableRemind;

    public void setEnableRemind(boolean enableRemind) {
        this.enableRemind = enableRemind;
    }
}
