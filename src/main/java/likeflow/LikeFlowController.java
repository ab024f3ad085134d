package likeflow;

import com.renmeto.videochat.app.data.CombinedConversationWrapper;

/**
 * The conversation a like was made in: bound after a like, cleared by reset().
 */
public class LikeFlowController {
    private CombinedConversationWrapper conversationWrapper;

    public void bind(CombinedConversationWrapper conversationWrapper) {
        this.conversationWrapper = conversationWrapper;
    }

    public void reset() {
        conversationWrapper = null;
    }
}
