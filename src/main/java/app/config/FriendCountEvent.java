package app.config;

/**
 * Posted when the friend count changed.
 */
public class FriendCountEvent {
}
