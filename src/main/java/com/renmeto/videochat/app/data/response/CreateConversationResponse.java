package com.renmeto.videochat.app.data.response;

import json.JsonField;

public class CreateConversationResponse extends BaseResponse {

    /**
     * The conversation arrives nested under conversation, alongside the gem_type and money fields.
     */
    @JsonField("conversation")
    private ConversationResponse mConversationResponse;

    @JsonField("gem_type")
    private String gemType;

    @JsonField("money")
    private int money;


    public ConversationResponse getConversationResponse() {
        return mConversationResponse;
    }

    public String getGemType() {
        return gemType;
    }

    public int getMoney() {
        return money;
    }
}
