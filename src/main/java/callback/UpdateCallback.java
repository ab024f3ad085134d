package callback;

/**
 * Answer of a repository write: the stored value, or a failure.
 */
public interface UpdateCallback<T> {

    void onUpdated(T data);

    void onError();
}
