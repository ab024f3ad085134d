package event;

/**
 * Posted when a connected private call ended.
 */
public class CallEndEvent {
}
