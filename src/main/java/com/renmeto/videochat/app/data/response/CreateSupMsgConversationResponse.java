package com.renmeto.videochat.app.data.response;

import json.JsonField;

/**
 * Same fields as CreateConversationResponse, plus the super_message count.
 */
public class CreateSupMsgConversationResponse extends CreateConversationResponse {

    @JsonField("super_message")
    private int superMessage;

    public int getSuperMessage() {
        return superMessage;
    }
}
