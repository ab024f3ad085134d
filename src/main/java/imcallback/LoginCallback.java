package imcallback;

/**
 * Outcome of an IM login.
 */
public interface LoginCallback<T> {
    void onSuccess(T result);

    void onError(int code, String message);
}
