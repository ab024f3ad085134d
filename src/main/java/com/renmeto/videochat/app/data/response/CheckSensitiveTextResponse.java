package com.renmeto.videochat.app.data.response;

import json.JsonField;

/**
 * pass and send are separate flags. message_id and ext arrive alongside them, but messageId has no
 * getter.
 */
public class CheckSensitiveTextResponse extends BaseResponse {
    @JsonField("pass")
    private boolean pass;

    @JsonField("send")
    private boolean send;

    @JsonField("message_id")
    private String messageId;

    @JsonField("ext")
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
