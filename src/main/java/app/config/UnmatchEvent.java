/*
 * Event for a conversation message whose parameter JSON is parsed into an unmatch parameter at
 * construction; the getter returns that stored object without re-reading the message.
 */
package app.config;

import com.renmeto.videochat.app.data.parameter.UnmatchMessageParameter;
import com.renmeto.videochat.app.util.JsonUtil;
import com.core.im.source.entities.OldConversationMessage;

public class UnmatchEvent extends ConversationMessageEvent {

    private UnmatchMessageParameter unmatchParameter;

    public UnmatchEvent(OldConversationMessage message) {
        super(message);
        unmatchParameter = JsonUtil.fromJson(message.getParameter(), UnmatchMessageParameter.class);
    }

    public UnmatchMessageParameter getUnmatchParameter() {
        return unmatchParameter;
    }
}
