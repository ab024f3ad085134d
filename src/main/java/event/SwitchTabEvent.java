package event;

/**
 * Posted before the main screen switches tabs.
 */
public class SwitchTabEvent {
}
