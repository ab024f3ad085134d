/*
 * Event for a conversation message whose parameter string is parsed as JSON into a delete-match
 * parameter when the event is built.
 */
package app.config;

import com.renmeto.videochat.app.data.parameter.DeleteMatchMessageParameter;
import com.renmeto.videochat.app.util.JsonUtil;
import com.core.im.source.entities.OldConversationMessage;

public class DeleteMatchEvent extends ConversationMessageEvent {

    private DeleteMatchMessageParameter deleteMatchParameter;

    public DeleteMatchEvent(OldConversationMessage message) {
        super(message);
        // Parsed once here; the getter returns this stored object and never re-reads the message.
        deleteMatchParameter = JsonUtil.fromJson(message.getParameter(), DeleteMatchMessageParameter.class);
    }

    public DeleteMatchMessageParameter getDeleteMatchParameter() {
        return deleteMatchParameter;
    }

}
