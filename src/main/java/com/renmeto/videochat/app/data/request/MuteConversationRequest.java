package com.renmeto.videochat.app.data.request;

import json.JsonField;

/**
 * Its only field is the conversation id, sent as conv_id.
 */
public class MuteConversationRequest extends BaseRequest{

    @JsonField(value = "conv_id")
    private String convId;

    public void setConvId(String convId) {
        this.convId = convId;
    }
}
