package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * Schedules the deletion of the account, with the reason the user gave.
 */
public class ScheduleDeleteAccountRequest extends BaseRequest {
    @SerializedName("reason")
    private String reason;

    public void setReason(String reason) {
        this.reason = reason;
    }
}
