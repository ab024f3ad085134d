/*
 * Serves each user's match options from three layers: an in-memory map keyed by option name, a
 * local source and a remote source. A read tries memory first, then local storage. It goes to the
 * remote source when local storage has nothing, or when the data is marked stale. Remote results
 * are saved locally, and a successful local save rebuilds the whole memory cache. The stale flag,
 * memoryCache and localSource are shared with MatchOptionsLoadCallback and
 * MatchOptionsSaveCallback, which drive the remote path. refresh() clears memory and marks the
 * data stale, so the next read checks the remote source again.
 */
package app.matchoption;

import androidx.annotation.NonNull;

import com.renmeto.videochat.app.data.NewMatchOption;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.OnlineOption;
import com.renmeto.videochat.app.data.source.BaseDataSource;
import com.renmeto.videochat.app.util.JsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import matchoption.LocalNewMatchOptionSource;
import matchoption.RemoteNewMatchOptionSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NewMatchOptionRepository implements BaseDataSource {
    private final static Logger LOG = LoggerFactory.getLogger(NewMatchOptionRepository.class);

    private RemoteNewMatchOptionSource remoteSource;
    /**
     * Package-private so MatchOptionsLoadCallback can fall back to it when the remote fetch fails.
     */
    LocalNewMatchOptionSource localSource;

    /**
     * Set by refresh() or by a failed local save, and cleared by a successful save. While it is
     * set, a read that misses memory also fetches from the remote source, even when local storage
     * has data.
     */
    private boolean stale = false;
    /**
     * Null until the first successful save or after refresh(); loading from local storage alone
     * never fills it.
     */
    Map<String, NewMatchOption> memoryCache;

    public NewMatchOptionRepository(RemoteNewMatchOptionSource remoteNewMatchOptionSource, LocalNewMatchOptionSource localNewMatchOptionSource) {
        this.remoteSource = remoteNewMatchOptionSource;
        this.localSource = localNewMatchOptionSource;
    }

    /**
     * Wraps the caller's callback so that a remote result is saved locally before it is reported,
     * and a remote failure falls back to local storage.
     */
    private void fetchRemote(final OldUser user, final GetDataSourceCallback<Map<String, NewMatchOption>> callback) {
        remoteSource.fetchNewMatchOptions(user, new MatchOptionsLoadCallback(this, user, callback));
    }

    public void getNewMatchOption(@NonNull final OldUser user, final GetDataSourceCallback<Map<String, NewMatchOption>> callback) {
        if (memoryCache != null) {
            // A copy, so callers cannot change the cache through the map they receive.
            Map<String, NewMatchOption> result = new HashMap<>(memoryCache);
            LOG.debug("getNewMatchOption from memory {}", result);
            callback.onLoaded(result);
            return;
        }
        // When the data is stale, the caller can be called twice. The first call carries local
        // data. The second carries the saved remote result, or local data again if the fetch
        // fails, or onDataNotAvailable if saving fails.
        if (stale) {
            localSource.loadNewMatchOptions(user, new GetDataSourceCallback<Map<String, NewMatchOption>>() {
                @Override
                public void onLoaded(@NonNull Map<String, NewMatchOption> matchOptionMap) {
                    callback.onLoaded(matchOptionMap);
                    fetchRemote(user, callback);
                }

                @Override
                public void onDataNotAvailable() {
                    fetchRemote(user, callback);
                }
            });
        } else {
            // When the data is not stale, local data answers the caller directly, and the remote
            // source is used only when local storage has nothing.
            localSource.loadNewMatchOptions(user, new GetDataSourceCallback<Map<String, NewMatchOption>>() {
                @Override
                public void onLoaded(@NonNull Map<String, NewMatchOption> matchOptionMap) {
                    callback.onLoaded(matchOptionMap);
                }

                @Override
                public void onDataNotAvailable() {
                    fetchRemote(user, callback);
                }
            });
        }
    }

    public void getOnlineOption(@NonNull final OldUser user, final GetDataSourceCallback<OnlineOption> callback) {
        getNewMatchOption(user, new GetDataSourceCallback<Map<String, NewMatchOption>>() {
            @Override
            public void onLoaded(@NonNull Map<String, NewMatchOption> matchOptionMap) {
                // The online option is stored under this name, and its option string holds JSON
                // that is parsed into an OnlineOption; a missing entry reports no data.
                NewMatchOption option = matchOptionMap.get("ONLINE_OPTION");
                if (option != null) {
                    callback.onLoaded(JsonUtil.fromJson(option.getOption(), OnlineOption.class));
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Writes through the local source. On success it replaces the whole memory cache with the
     * saved list, keyed by getOptionName. If two options share a name, the later one in the list
     * wins.
     */
    public void saveNewMatchOptions(@NonNull final OldUser user, List<NewMatchOption> matchOptions, final SetDataSourceCallback<List<NewMatchOption>> callback) {
        localSource.saveNewMatchOptions(user, matchOptions, new SetDataSourceCallback<List<NewMatchOption>>() {
            @Override
            public void onUpdated(@NonNull List<NewMatchOption> list) {
                Map<String, NewMatchOption> updatedMap = new HashMap<>();
                for (NewMatchOption option: list) {
                    updatedMap.put(option.getOptionName(), option);
                }
                // update memory cache
                stale = false;
                memoryCache = updatedMap;
                callback.onUpdated(list);
            }

            @Override
            public void onError() {
                // The memory cache is left as it was. If the cache is null, the next read goes
                // back to the remote source because of this flag.
                stale = true;
                callback.onError();
            }
        });
    }

    /**
     * Saves to the remote source first, then stores the option the server returned in local
     * storage. The memory cache is patched only if it is already loaded. The caller gets the
     * option converted from what local storage returned, and a failure at either step reports
     * onError.
     */
    public void saveOnlineOption(@NonNull final OldUser user, OnlineOption onlineOption, final SetDataSourceCallback<OnlineOption> callback) {
        remoteSource.saveOnlineOption(user, onlineOption, new SetDataSourceCallback<OnlineOption>() {
            @Override
            public void onUpdated(@NonNull OnlineOption newOption) {
                NewMatchOption option = newOption.getNewMatchOption();
                localSource.saveNewMatchOption(user, option, new SetDataSourceCallback<NewMatchOption>() {
                    @Override
                    public void onUpdated(@NonNull NewMatchOption newMatchOption) {
                        if (memoryCache != null) {
                            memoryCache.put(newMatchOption.getOptionName(), newMatchOption);
                        }
                        OnlineOption result = OnlineOption.convert(newMatchOption);
                        callback.onUpdated(result);
                    }

                    @Override
                    public void onError() {
                        callback.onError();
                    }
                });
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    @Override
    public void refresh() {
        // Clearing the cache forces the next read past memory, and the stale flag makes it fetch
        // from the remote source even if local storage answers.
        stale = true;
        memoryCache = null;
    }

}
