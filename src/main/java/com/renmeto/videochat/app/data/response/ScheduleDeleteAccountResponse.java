/*
 * Reads the "delete_at" value as a long; a missing key leaves it at 0.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class ScheduleDeleteAccountResponse extends BaseResponse {

    @SerializedName("delete_at")
    private long deleteAt;

    public long getDeleteAt() {
        return deleteAt;
    }

}
