/*
 * Request body with a single flag, sent as "remind_me" and set through setRemind.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class PrimeRemindRequest extends BaseRequest {

    @SerializedName(value = "remind_me")
    private boolean remind;

    public void setRemind(boolean remind) {
        this.remind = remind;
    }
}
