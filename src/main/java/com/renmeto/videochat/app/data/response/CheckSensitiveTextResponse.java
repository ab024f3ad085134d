/*
 * Result of a sensitive-text check on an outgoing message: pass and send flags, a message id and
 * extra send data. Both flags are false when missing, and messageId has no getter here.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class CheckSensitiveTextResponse extends BaseResponse {
    @SerializedName("pass")
    private boolean pass;

    @SerializedName("send")
    private boolean send;

    @SerializedName("message_id")
    private String messageId;

    @SerializedName("ext")
    private SendMsgExtra ext;

    public SendMsgExtra getExt() {
        return ext;
    }

    public boolean isPass() {
        return pass;
    }

    public boolean isSend() {
        return send;
    }

    public void setExt(SendMsgExtra ext) {
        this.ext = ext;
    }
}
