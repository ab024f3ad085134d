package app.config;

/**
 * Posted when the store screen closes.
 */
public class StoreCloseEvent {
}
