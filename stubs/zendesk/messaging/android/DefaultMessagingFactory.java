// Stand-in for the Zendesk messaging SDK (zendesk.android, a support-chat service not rebuilt): the messaging factory handed to Zendesk.initialize.
package zendesk.messaging.android;

public class DefaultMessagingFactory {
}
