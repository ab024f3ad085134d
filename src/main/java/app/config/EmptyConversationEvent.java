/*
 * Conversation event with no message; the implicit constructor leaves the inherited message null.
 */
package app.config;

public class EmptyConversationEvent extends ConversationMessageEvent {

}
