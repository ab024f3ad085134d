/*
 * Event for a conversation message whose parameter JSON is parsed into a new-match parameter when
 * the event is built and read back through its getter.
 */
package app.config;

import com.renmeto.videochat.app.data.parameter.NewMatchConversationMessageParameter;
import com.renmeto.videochat.app.util.JsonUtil;
import com.core.im.source.entities.OldConversationMessage;

public class NewMatchEvent extends ConversationMessageEvent {

    private NewMatchConversationMessageParameter newMatchParameter;

    public NewMatchEvent(OldConversationMessage message) {
        super(message);
        // Parsed once; the getter returns this stored object.
        newMatchParameter = JsonUtil.fromJson(message.getParameter(), NewMatchConversationMessageParameter.class);
    }

    public NewMatchConversationMessageParameter getNewMatchParameter() {
        return newMatchParameter;
    }
}
