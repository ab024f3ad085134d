package im;

import com.core.im.source.entities.OldConversationMessage;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;

import app.im.command.MessageDispatcher;

/**
 * A conversation's message listener for ConversationMessageHelper.addListener, with the message
 * callbacks the call and chat screens override; all default to doing nothing.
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
}
