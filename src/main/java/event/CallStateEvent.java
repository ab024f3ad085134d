package event;

/**
 * Posted when the state of a private call changes.
 */
public class CallStateEvent {
}
