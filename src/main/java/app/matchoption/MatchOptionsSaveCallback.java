/*
 * Finishes the remote-fetch path after the fetched options have been saved locally. A successful
 * save reports the repository's memory cache to the caller held by the load callback, and a failed
 * save reports no data.
 */
package app.matchoption;

import androidx.annotation.NonNull;

import com.renmeto.videochat.app.data.NewMatchOption;
import com.renmeto.videochat.app.data.source.BaseDataSource;

import java.util.LinkedHashMap;
import java.util.List;

class MatchOptionsSaveCallback implements BaseDataSource.SetDataSourceCallback<List<NewMatchOption>> {
    final MatchOptionsLoadCallback loadCallback;

    MatchOptionsSaveCallback(MatchOptionsLoadCallback callback) {
        loadCallback = callback;
    }

    @Override
    public void onUpdated(@NonNull List<NewMatchOption> list) {
        // A copy is passed so the caller cannot change the repository's cache; saveNewMatchOptions
        // sets the cache before it calls onUpdated, so the copy holds the options just saved.
        loadCallback.callback.onLoaded(new LinkedHashMap<>(loadCallback.repository.memoryCache));
    }

    @Override
    public void onError() {
        loadCallback.callback.onDataNotAvailable();
    }
}
