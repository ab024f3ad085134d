package callback;

import androidx.annotation.NonNull;

/**
 * Callback for loading data latency
 *
 * @param <T>
 *            The loaded data
 */
public interface UpdateCallback<T> {

    /**
     * Called when data was loaded successfully.
     *
     * @param data
     *            load data
     */
    void onUpdated(@NonNull T data);

    /**
     * Unlike ValueUpdateCallback, no error detail is passed here.
     */
    void onError();

}
