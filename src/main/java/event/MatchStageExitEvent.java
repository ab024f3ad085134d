package event;

/**
 * Posted when matching leaves its staged flow.
 */
public class MatchStageExitEvent {
}
