/*
 * Reply to opening a conversation paid with gems. It holds the created conversation, parsed into
 * ConversationResponse, and an int read from the money key.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class CreateConversationWithGemsResponse {

    @SerializedName("conversation")
    ConversationResponse conversation;

    /**
     * This is a primitive int, so it reads 0 when money is missing from the reply.
     */
    @SerializedName("money")
    int money;

    public ConversationResponse getConversation() {
        return conversation;
    }

    public int getMoney() {
        return money;
    }

    @Override
    public String toString() {
        return "CreateConversationWithGemsResponse{" +
                "conversation=" + conversation +
                ", money=" + money +
                '}';
    }
}
