/*
 * One processing step that takes a value and returns one of the same type.
 */
package app.conversation.process;

public interface ConversationProcessor<T> {
    T process(T conversations);
}
