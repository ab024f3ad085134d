// Stand-in for the Zendesk messaging SDK (zendesk.android, a support-chat service not rebuilt): SDK events; none is raised here.
package zendesk.android.events;

public abstract class ZendeskEvent {
    private ZendeskEvent() {
    }

    public static final class AuthenticationFailed extends ZendeskEvent {
        private final Throwable error;

        public AuthenticationFailed(Throwable error) {
            this.error = error;
        }

        public Throwable getError() {
            return error;
        }
    }

    public static final class UnreadMessageCountChanged extends ZendeskEvent {
        private final int currentUnreadCount;

        public UnreadMessageCountChanged(int currentUnreadCount) {
            this.currentUnreadCount = currentUnreadCount;
        }
    }
}
