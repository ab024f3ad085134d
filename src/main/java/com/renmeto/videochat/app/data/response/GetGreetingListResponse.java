/*
 * One page of greeting conversations parsed by Gson from conversation_list, along with a
 * page_cursor string and a has_next flag. getConversations unwraps each ConversationResponse into
 * a core IM Conversation, while getConversationResponseList returns the raw parsed list unchanged.
 */
package com.renmeto.videochat.app.data.response;

import com.core.im.source.entities.Conversation;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetGreetingListResponse {

    @SerializedName("conversation_list")
    List<ConversationResponse> conversations;

    @SerializedName("page_cursor")
    private String pageCursor;

    @SerializedName("has_next")
    private boolean hasNext;

    /**
     * Builds a fresh list on each call and skips null entries. An empty input gives an empty
     * result, and each getConversation result is added exactly as returned.
     */
    public List<Conversation> getConversations() {
        List<Conversation> realConversations=new ArrayList<>();
        if(conversations.size()>0){
            for(ConversationResponse r: conversations){
                if(r!=null){
                    realConversations.add(r.getConversation());
                }
            }
        }
        return realConversations;
    }

    public List<ConversationResponse> getConversationResponseList(){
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
