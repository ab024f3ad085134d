package app.config;

/**
 * Posted when a private video chat ended.
 */
public class VideoChatEndEvent {
}
