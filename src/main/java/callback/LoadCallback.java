package callback;

import androidx.annotation.NonNull;

/**
 * Callback for loading data latency
 * 
 * @param <T>
 *            The loaded data
 */
public interface LoadCallback<T> {

    /**
     * Called when data was loaded successfully.
     * 
     * @param data
     *            load data
     */
    void onLoaded(@NonNull T data);

    /**
     * Called when data is not available.
     */
    void onDataNotAvailable();

}
