// Stand-in for the Zendesk messaging SDK (zendesk.android, a support-chat service not rebuilt): receives SDK events.
package zendesk.android.events;

public interface ZendeskEventListener {
    void onEvent(ZendeskEvent event);
}
