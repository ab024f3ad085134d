package event;

/**
 * Posted when a push asks for the remote config to be loaded again.
 */
public class ConfigRefreshEvent {
}
