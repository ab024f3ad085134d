/*
 * Holds one page of a conversation listing parsed from JSON. A cursor and a has-next flag tell the
 * caller whether and how to ask for the following page. getConversations unwraps each
 * ConversationResponse into a Conversation, while getConversationResponseList returns the wrapped
 * list as parsed.
 */
package com.renmeto.videochat.app.data.response;

import com.core.im.source.entities.Conversation;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetNormalListResponse extends BaseResponse {
    @SerializedName("conversation_list")
    List<ConversationResponse> conversations;

    @SerializedName("page_cursor")
    private String pageCursor;

    @SerializedName("has_next")
    private boolean hasNext;

    public List<ConversationResponse> getConversationResponseList() {
        return conversations;
    }

    /**
     * Builds a fresh list on every call, keeping the input order and dropping null entries, so an
     * empty page yields an empty list.
     */
    public List<Conversation> getConversations() {
        List<Conversation> conversations = new ArrayList<>();
        if(this.conversations.size() > 0) {
            for(ConversationResponse response: this.conversations) {
                if(response != null) {
                    conversations.add(response.getConversation());
                }
            }
        }
        return conversations;
    }

    public String getPageCursor() {
        return pageCursor;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setConversations(List<ConversationResponse> conversations) {
        this.conversations = conversations;
    }

    @Override
    public String toString() {
        return "GetConversationListResponse{" +
                "conversations=" + conversations +
                '}';
    }
}
