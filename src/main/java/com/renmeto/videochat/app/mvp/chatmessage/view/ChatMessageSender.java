package com.renmeto.videochat.app.mvp.chatmessage.view;

import com.core.im.helper.ConversationHelper;
import com.core.im.helper.ConversationMessageHelper;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.core.im.source.entities.OldConversationMessage;

import callback.FetchCallback;
import callback.ResultCallback;

/**
 * Sends a text to a user from outside the chat screen: finds (or creates) the conversation with the
 * user, tells the callback the send is under way, then sends the text in it.
 */
public class ChatMessageSender {

    private static final ChatMessageSender INSTANCE = new ChatMessageSender();

    public static ChatMessageSender getInstance() {
        return INSTANCE;
    }

    public void sendMessage(final String text, long uid, final SendCallback callback) {
        ConversationHelper.getInstance().getConversation(uid, new FetchCallback<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper wrapper) {
                callback.onSendMessageReady();
                ConversationMessageHelper.sendTextMessage(wrapper, text, new ResultCallback<OldConversationMessage>() {
                    @Override
                    public void onFinished(OldConversationMessage message) {
                        callback.onReceiveChatMessage(message);
                    }
                });
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    public interface SendCallback {
        void onSendMessageReady();

        void onNoAvatarLimitGuide();

        void onReceiveChatMessage(OldConversationMessage oldConversationMessage);
    }
}
