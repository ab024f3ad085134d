package com.renmeto.videochat.app.data.request;

import oa.c_2;

public class ConversationRequest extends BaseRequest {
    /**
     * convId stays null unless setConvId is called.
     */
    @c_2(value = "conv_id")
    private String convId;

    public void setConvId(String convId) {
        this.convId = convId;
    }
}
