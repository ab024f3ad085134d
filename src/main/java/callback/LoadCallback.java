package callback;

/**
 * Answer of a repository read: the value, or that there is none.
 */
public interface LoadCallback<T> {

    void onLoaded(T data);

    void onDataNotAvailable();
}
