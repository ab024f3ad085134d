package event;

/**
 * Posted when a private call starts.
 */
public class CallStartEvent {
}
