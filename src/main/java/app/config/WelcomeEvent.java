/*
 * Event for a conversation message whose parameter JSON is parsed into a welcome parameter once,
 * inside the constructor.
 */
package app.config;

import com.renmeto.videochat.app.data.parameter.WelcomeMessageParameter;
import com.renmeto.videochat.app.util.JsonUtil;
import com.core.im.source.entities.OldConversationMessage;

public class WelcomeEvent extends ConversationMessageEvent {

    private WelcomeMessageParameter welcomeParameter;

    public WelcomeEvent(OldConversationMessage message) {
        super(message);
        welcomeParameter = JsonUtil.fromJson(message.getParameter(), WelcomeMessageParameter.class);
    }

}
