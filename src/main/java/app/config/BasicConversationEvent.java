/*
 * Wraps a conversation message in an event without adding any parsed data.
 */
package app.config;

import com.core.im.source.entities.OldConversationMessage;

public class BasicConversationEvent extends ConversationMessageEvent {
    public BasicConversationEvent(OldConversationMessage message) {
        super(message);
    }
}
