/*
 * Handles the result of a remote fetch of match options. On success it passes the fetched options
 * to the repository to be saved, and a MatchOptionsSaveCallback then answers the original caller.
 * On failure it falls back to the repository's local source and passes it the original caller's
 * callback.
 */
package app.matchoption;

import androidx.annotation.NonNull;

import com.renmeto.videochat.app.data.NewMatchOption;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.source.BaseDataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class MatchOptionsLoadCallback implements BaseDataSource.GetDataSourceCallback<Map<String, NewMatchOption>> {
    final NewMatchOptionRepository repository;
    final OldUser user;
    final BaseDataSource.GetDataSourceCallback callback;

    MatchOptionsLoadCallback(NewMatchOptionRepository repository, OldUser user, BaseDataSource.GetDataSourceCallback callback) {
        this.repository = repository;
        this.user = user;
        this.callback = callback;
    }

    @Override
    public void onLoaded(@NonNull Map<String, NewMatchOption> matchOptionMap) {
        // The map keys are dropped here; the save step rebuilds the map from the options, keyed by
        // each option's name.
        List<NewMatchOption> optionList = new ArrayList<>(matchOptionMap.values());
        repository.saveNewMatchOptions(user, optionList, new MatchOptionsSaveCallback(this));
    }

    @Override
    public void onDataNotAvailable() {
        repository.localSource.loadNewMatchOptions(user, callback);
    }
}
