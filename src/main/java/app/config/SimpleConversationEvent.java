/*
 * Wraps a conversation message in an event with no parsed parameter data.
 */
package app.config;

import com.core.im.source.entities.OldConversationMessage;

public class SimpleConversationEvent extends ConversationMessageEvent {

    public SimpleConversationEvent(OldConversationMessage message) {
        super(message);
    }

}
