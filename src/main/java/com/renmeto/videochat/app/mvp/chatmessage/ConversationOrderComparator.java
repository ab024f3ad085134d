package com.renmeto.videochat.app.mvp.chatmessage;

import com.renmeto.videochat.app.data.CombinedConversationWrapper;

import com.google.common.collect.ComparisonChain;

import java.util.Comparator;

public class ConversationOrderComparator implements Comparator<CombinedConversationWrapper> {


    @Override
    public int compare(CombinedConversationWrapper conversation, CombinedConversationWrapper t1) {

        // With no latest message the conversation's creation time is used instead, so new empty
        // chats still get a time.
        final long lastMessageTime = conversation.getLatestMessage() == null ? conversation.getConversation().getCreatedAt() : conversation.getLatestMessage().getCreateAt();
        final long tLastMessageTime = t1.getLatestMessage() == null ? t1.getConversation().getCreatedAt() : t1.getLatestMessage().getCreateAt();
        // The two flag checks come before the time; the times are passed with t1 first, the
        // reverse of the flags.
        return ComparisonChain.start()
                .compareTrueFirst(conversation.getConversation().getUser().isChaChaTeam(),t1.getConversation().getUser().isChaChaTeam())
                .compareTrueFirst(conversation.getConversation().getAddScene() == 32, t1.getConversation().getAddScene() == 32)
                .compare(tLastMessageTime, lastMessageTime).result();

    }
}
