package callback;

/**
 * Outcome of an asynchronous action: its result, or a message saying why it failed.
 */
public interface ResultCallback<T> {

    void onFinished(T result);

    /** Callers that only care about success may leave this out. */
    default void onError(String message) {
    }

    /** For callers that do not need the outcome; subclasses override what they want. */
    class UserSaveCallback<T> implements ResultCallback<T> {
        @Override
        public void onFinished(T result) {
        }

        @Override
        public void onError(String message) {
        }
    }
}
