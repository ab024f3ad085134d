package event;

/**
 * Posted when the call history changed and must be loaded again.
 */
public class UpdateCallHistoryEvent {
}
