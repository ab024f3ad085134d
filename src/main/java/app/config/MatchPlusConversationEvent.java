/*
 * Event for a conversation message whose parameter JSON is parsed into a parameter object when the
 * event is built.
 */
package app.config;

import com.renmeto.videochat.app.data.parameter.MatchPlusConversationMessageParameter;
import com.renmeto.videochat.app.util.JsonUtil;
import com.core.im.source.entities.OldConversationMessage;

public class MatchPlusConversationEvent extends ConversationMessageEvent {

    private MatchPlusConversationMessageParameter matchPlusParameter;

    public MatchPlusConversationEvent(OldConversationMessage message) {
        super(message);
        // Parsing runs in the constructor, once per event.
        matchPlusParameter = JsonUtil.fromJson(message.getParameter(), MatchPlusConversationMessageParameter.class);
    }

}
