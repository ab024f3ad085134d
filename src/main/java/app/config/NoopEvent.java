/*
 * Empty event type with no fields or behavior.
 */
package app.config;

public class NoopEvent {
}
