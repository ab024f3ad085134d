/*
 * Event for a conversation message whose JSON parameter is parsed into a completion parameter at
 * construction; a conversation wrapper can be attached later through setConversation.
 */
package app.config;

import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.parameter.MatchPlusCompleteMessageParameter;
import com.renmeto.videochat.app.util.JsonUtil;
import com.core.im.source.entities.OldConversationMessage;

public class MatchPlusCompleteEvent extends ConversationMessageEvent {

    private MatchPlusCompleteMessageParameter parameter;

    /**
     * Stays null until setConversation is called; the constructor does not fill it.
     */
    private CombinedConversationWrapper conversation;

    public MatchPlusCompleteEvent(OldConversationMessage message) {
        super(message);
        // Parsed once, so the getter never re-reads the message.
        parameter = JsonUtil.fromJson(message.getParameter(), MatchPlusCompleteMessageParameter.class);
    }

    public CombinedConversationWrapper getConversation() {
        return conversation;
    }

    public MatchPlusCompleteMessageParameter getParameter() {
        return parameter;
    }

    public void setConversation(CombinedConversationWrapper conversation) {
        this.conversation = conversation;
    }
}
