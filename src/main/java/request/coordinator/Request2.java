package request.coordinator;

/**
 * A load that can be started, paused and cleared, and asked about its state.
 */
public interface Request2 {

    void begin();

    void clear();

    void pause();

    boolean isRunning();

    boolean isComplete();

    boolean isCleared();

    boolean isAnyResourceSet();

    boolean isEquivalentTo(Request2 other);
}
