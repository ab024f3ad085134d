package callback;

/**
 * Answer of an asynchronous lookup: the value, or a message saying why there is none.
 */
public interface FetchCallback<T> {

    void onFetched(T data);

    void onError(String message);

    /** For callers that do not need the answer; subclasses override what they want. */
    class SimpleFetchCallback<T> implements FetchCallback<T> {
        @Override
        public void onFetched(T data) {
        }

        @Override
        public void onError(String message) {
        }
    }
}
