package app.config;

/**
 * Posted when the auto-accept setting changed.
 */
public class AutoAcceptUpdatedEvent {
}
