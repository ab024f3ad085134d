/*
 * Base event holding one conversation message; subclasses pass the message up and may parse its
 * parameter into a typed object.
 */
package app.config;

import com.core.im.source.entities.OldConversationMessage;

public class ConversationMessageEvent {

    private OldConversationMessage message;

    /**
     * Leaves the message null until setMessage is called.
     */
    public ConversationMessageEvent() {
    }

    public ConversationMessageEvent(OldConversationMessage message) {
        this.message = message;
    }

    public void setMessage(OldConversationMessage message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "ConversationMessageEvent{" +
                "message=" + message +
                '}';
    }
}
