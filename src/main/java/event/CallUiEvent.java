package event;

/**
 * Posted when the call screen takes over the display.
 */
public class CallUiEvent {
}
