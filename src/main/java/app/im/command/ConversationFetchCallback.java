/*
 * Starts the room-state chain once the remote fetch returns: the fetched wrapper's conversation is
 * saved through ConversationHelper, and a ConversationSaveCallback holding this object and that
 * wrapper takes over. A failed fetch posts the event with no conversation set.
 */
package app.im.command;

import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.core.im.helper.ConversationHelper;
import com.core.im.source.entities.Conversation;

import app.config.SingleConvChangeEvent;

import callback.FetchCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * 保存会话后，删除对应的NewFriendUser，再发送事件
 */
class ConversationFetchCallback implements FetchCallback<CombinedConversationWrapper> {
    final ConversationMessageHandler handler;
    /**
     * Shared by the whole chain; ConversationSaveCallback and FriendDeleteCallback reach it
     * through this field to set its conversation and post it.
     */
    final SingleConvChangeEvent event;

    ConversationFetchCallback(ConversationMessageHandler handler, SingleConvChangeEvent event) {
        this.handler = handler;
        this.event = event;
    }

    @Override
    public void onFetched(final CombinedConversationWrapper combinedConversationWrapper) {
        Conversation ConversationRes = combinedConversationWrapper.getConversation();
        ConversationHelper.getInstance().setConversation(ConversationRes, new ConversationSaveCallback(this, combinedConversationWrapper));
    }

    @Override
    public void onError(String message) {
        EventBus.getDefault().post(event);
    }
}
