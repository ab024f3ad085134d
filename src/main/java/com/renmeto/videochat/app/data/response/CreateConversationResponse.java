/*
 * Result of creating a conversation: the new conversation as a ConversationResponse, plus a gem
 * type and a money value. getConversationResponse().getConversation() gives the entity.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class CreateConversationResponse extends BaseResponse {

    @SerializedName("conversation")
    private ConversationResponse mConversationResponse;

    @SerializedName("gem_type")
    private String gemType;

    @SerializedName("money")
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
