package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * When the basic profile data may next be edited, and whether the age may be changed.
 */
public class GetEditFromInfoResponse extends BaseResponse {
    @SerializedName("next_edit_time")
    private String nextEditTime;
    @SerializedName("can_edit_age")
    private boolean canEditAge;

    public String getNextEditTime() {
        return nextEditTime;
    }

    public boolean canEditAge() {
        return canEditAge;
    }
}
