package event;

/**
 * Posted after the online match option was saved.
 */
public class OnlineOptionChanged {
}
