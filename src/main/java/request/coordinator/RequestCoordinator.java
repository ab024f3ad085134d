package request.coordinator;

/**
 * Decides for a request whether it may start, set its image or notify, and hears how it ended.
 */
public interface RequestCoordinator {

    boolean canSetImage(Request2 request);

    boolean canNotify(Request2 request);

    boolean canRequest(Request2 request);

    boolean isAnyResourceSet();

    void onRequestSuccess(Request2 request);

    void onRequestFailed(Request2 request);

    /**
     * The top coordinator of the chain.
     */
    RequestCoordinator getRoot();

    /**
     * SUCCESS and FAILED are complete; the others are not.
     */
    enum RequestState {
        RUNNING(false),
        PAUSED(false),
        CLEARED(false),
        SUCCESS(true),
        FAILED(true);

        private final boolean isComplete;

        RequestState(boolean isComplete) {
            this.isComplete = isComplete;
        }

        boolean isComplete() {
            return isComplete;
        }
    }
}
