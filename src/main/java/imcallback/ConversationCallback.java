package imcallback;

import com.core.im.source.entities.OldConversationMessage;

/**
 * Receives what arrives over IM: private and system messages, and command payloads as JSON.
 */
public interface ConversationCallback {

    void onMessage(OldConversationMessage message);

    void onCommand(String json);
}
