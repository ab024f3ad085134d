package app.config;

/**
 * Asks the waterfall screen to open its language filter.
 */
public class LanguageFilterEvent {
}
