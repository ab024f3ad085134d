/*
 * Sorts conversation wrappers for a list. Conversations whose user reports isChaChaTeam come
 * first, then those whose add scene equals 32. Within each group, the most recently active
 * conversation comes first.
 */
package com.renmeto.videochat.app.mvp.chatmessage;

import com.renmeto.videochat.app.data.CombinedConversationWrapper;

import com.google.common.collect.ComparisonChain;

import java.util.Comparator;

public class ConversationOrderComparator implements Comparator<CombinedConversationWrapper> {


    @Override
    public int compare(CombinedConversationWrapper conversation, CombinedConversationWrapper other) {

        // Activity time is the latest message's creation time. When no message exists yet it falls
        // back to the conversation's own creation time, so empty conversations still sort by when
        // they were created.
        final long lastMessageTime = conversation.getLatestMessage() == null ? conversation.getConversation().getCreatedAt() : conversation.getLatestMessage().getCreateAt();
        final long otherLastMessageTime = other.getLatestMessage() == null ? other.getConversation().getCreatedAt() : other.getLatestMessage().getCreateAt();
        // The two flag checks come before the time; the other's time is passed first, the
        // reverse of the flags.
        return ComparisonChain.start()
                .compareTrueFirst(conversation.getConversation().getUser().isChaChaTeam(),other.getConversation().getUser().isChaChaTeam())
                .compareTrueFirst(conversation.getConversation().getAddScene() == 32, other.getConversation().getAddScene() == 32)
                .compare(otherLastMessageTime, lastMessageTime).result();

    }
}
