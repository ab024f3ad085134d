package event;

/**
 * Posted whenever the match stage is set, with the stage it is now in.
 */
public class MatchStageChangedEvent {
    private final int stage;

    public MatchStageChangedEvent(int stage) {
        this.stage = stage;
    }

    public int getStage() {
        return stage;
    }
}
