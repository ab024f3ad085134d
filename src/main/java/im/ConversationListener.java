package im;

import com.core.im.source.entities.OldConversationMessage;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;

import app.im.command.MessageDispatcher;

/**
 * A conversation's message listener for ConversationMessageHelper.addListener, with the message
 * callbacks the call and chat screens override; all default to doing nothing. Text (type 1),
 * call-finished (type 6) and call-rejected (type 8) messages are handed on to them.
 */
public abstract class ConversationListener extends MessageDispatcher.MessageListenerAdapter {
    public void onMessageAdded(OldConversationMessage message, CombinedConversationWrapper wrapper) {
    }

    public void onMessageReceived(OldConversationMessage message, CombinedConversationWrapper wrapper) {
    }

    public void onMessageSent(OldConversationMessage message, CombinedConversationWrapper wrapper) {
    }

    public void onMessageUpdated(OldConversationMessage message, CombinedConversationWrapper wrapper) {
    }

    public void onMessageRead(OldConversationMessage message, CombinedConversationWrapper wrapper) {
    }

    public void onMessageFailed(OldConversationMessage message, CombinedConversationWrapper wrapper) {
    }

    public void onCallRejected(OldConversationMessage message, CombinedConversationWrapper wrapper) {
    }

    public void onCallFinished(OldConversationMessage message, CombinedConversationWrapper wrapper) {
    }

    @Override
    public void onType1(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        onMessageReceived(message, wrapper);
    }

    @Override
    public void onType6(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        onCallFinished(message, wrapper);
    }

    @Override
    public void onType8(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        onCallRejected(message, wrapper);
    }
}
