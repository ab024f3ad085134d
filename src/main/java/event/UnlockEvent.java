package event;

/**
 * Posted when locked photos of a profile were unlocked.
 */
public class UnlockEvent {
}
