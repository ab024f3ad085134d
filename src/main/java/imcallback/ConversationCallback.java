package imcallback;

import com.core.im.source.entities.OldConversationMessage;

/**
 * What the IM service receives: a command (JSON text) or a conversation message.
 */
public interface ConversationCallback {
    void onCommand(String json);

    void onMessage(OldConversationMessage message);
}
