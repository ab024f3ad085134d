/*
 * Request body sending a message string to a user given by int id, under "message" and
 * "target_uid".
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class SendMessageNotificationRequest extends BaseRequest {

    @SerializedName(value = "target_uid")
    private int targetUid;
    @SerializedName(value = "message")
    private String message;


    public void setMessage(String message) {
        this.message = message;
    }

    public void setTargetUid(int targetUid) {
        this.targetUid = targetUid;
    }
}
