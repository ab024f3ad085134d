package app.config;

/**
 * Posted when the greeting conversations changed.
 */
public class ConversationsUpdatedEvent {
}
