package callback;

import androidx.annotation.NonNull;

/**
 * Callback for loading data latency
 * 
 * @param <T>
 *            The loaded data
 */
public interface ValueUpdateCallback<T> {

    /**
     * Called when data was loaded successfully.
     * 
     * @param data
     *            load data
     */
    void onUpdated(@NonNull T data);

    /**
     * Called when an error occurs.
     */
    void onError(String data);
}
