package event;

/**
 * Posted when the count of new friends was reset.
 */
public class FriendCountClearedEvent {
}
