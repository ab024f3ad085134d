// Stand-in for a Zendesk conversation-kit failure (zendesk.conversationkit, a support-chat SDK not served).
package zendesk.conversationkit.android.internal.exception;

public class CantCreateConversationException extends Exception {
    public CantCreateConversationException() {
        super("CantCreateConversationException");
    }
}
