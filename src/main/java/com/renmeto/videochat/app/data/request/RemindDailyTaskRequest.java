package com.renmeto.videochat.app.data.request;

import d.j.d.y.c_2;

/**
 * The enableRemind field is tagged enabled and is false until set.
 */
public class RemindDailyTaskRequest extends BaseRequest {

    @c_2(value = "enabled")
    private boolean enableRemind;

    public void setEnableRemind(boolean enableRemind) {
        this.enableRemind = enableRemind;
    }
}
