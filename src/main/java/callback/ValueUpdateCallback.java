package callback;

/**
 * Answer of a remote write or fetch: the value, or a message saying why it failed.
 */
public interface ValueUpdateCallback<T> {

    void onUpdated(T data);

    void onError(String message);
}
