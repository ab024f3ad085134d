/*
 * Serves key-value app information from an in-memory map, a local source and a remote source, in
 * that order of preference. The typed getters for config, notice and version each call
 * getAppInformations, pick one entry by key and parse its value from JSON. A remote load is
 * written through setAppInformations to the local source, and that write success is what fills the
 * memory cache and clears the dirty flag. refresh forces the next uncached read to go to the
 * remote source first.
 */
package com.renmeto.videochat.app.data.source.repo;

import androidx.annotation.NonNull;

import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.AppInformation;
import com.renmeto.videochat.app.data.AppNoticeInformation;
import com.renmeto.videochat.app.data.AppVersionInformation;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.source.AppInformationDataSource;
import com.renmeto.videochat.app.data.source.BaseDataSource;
import com.renmeto.videochat.app.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppInformationRepository implements AppInformationDataSource {

    private final static Logger logger = LoggerFactory.getLogger(AppInformationRepository.class);

    private AppInformationDataSource mRemoteDataSource;
    private AppInformationDataSource mLocalDataSource;

    /**
     * When true, getAppInformations skips the local source and asks the remote one first; set by
     * refresh and by a failed bulk local write, cleared only by a successful bulk write.
     */
    private boolean mCacheIsDirty = false;
    /**
     * Keyed by AppInformation.getKey(); null means nothing is cached, so reads fall through to the
     * data sources.
     */
    private Map<String, AppInformation> mCachedAppInformations;

    public AppInformationRepository(AppInformationDataSource mLocalDataSource, AppInformationDataSource mRemoteDataSource) {
        this.mLocalDataSource = mLocalDataSource;
        this.mRemoteDataSource = mRemoteDataSource;
    }

    @Override
    public void getAppConfigInformation(@NonNull OldUser currentUser, final BaseDataSource.GetDataSourceCallback<AppConfigInformation> callback) {
        getAppInformations(currentUser, new BaseDataSource.GetDataSourceCallback<Map<String, AppInformation>>() {
            @Override
            public void onLoaded(@NonNull Map<String, AppInformation> data) {
                // A map that loads but has no entry under this key is reported as not available
                // rather than as an empty result.
                AppInformation info = data.get("APP_CONFIG");
                if (info != null) {
                    // The stored value is a JSON string that is parsed into the typed object on
                    // every call; the result is not kept.
                    callback.onLoaded(JsonUtil.fromJson(info.getValue(), AppConfigInformation.class));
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

    @Override
    public void getAppInformations(@NonNull final OldUser currentUser, final BaseDataSource.GetDataSourceCallback<Map<String, AppInformation>> callback) {
        if (mCachedAppInformations != null) {
            // Hands out a copy so a caller changing the map cannot alter the cached entries.
            callback.onLoaded(new HashMap<>(mCachedAppInformations));
            return;
        }
        if (mCacheIsDirty) {
            getAppInformationsFromRemoteDataSource(currentUser, callback);
        } else {
            // A hit from the local source is passed straight through and does not fill the memory
            // cache, so later reads ask the local source again until a bulk write happens.
            mLocalDataSource.getAppInformations(currentUser, new BaseDataSource.GetDataSourceCallback<Map<String, AppInformation>>() {
                @Override
                public void onLoaded(@NonNull Map<String, AppInformation> data) {
                    callback.onLoaded(data);
                }

                @Override
                public void onDataNotAvailable() {
                    // A local miss falls back to the remote source, whose result is then stored
                    // locally.
                    getAppInformationsFromRemoteDataSource(currentUser, callback);
                }
            });
        }
    }

    @Override
    public void getAppNoticeInformation(@NonNull OldUser currentUser, final BaseDataSource.GetDataSourceCallback<AppNoticeInformation> callback) {
        getAppInformations(currentUser, new BaseDataSource.GetDataSourceCallback<Map<String, AppInformation>>() {
            @Override
            public void onLoaded(@NonNull Map<String, AppInformation> data) {
                AppInformation info = data.get("APP_NOTICE");
                if (info != null) {
                    callback.onLoaded(JsonUtil.fromJson(info.getValue(), AppNoticeInformation.class));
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

    @Override
    public void getAppVersionInformation(@NonNull OldUser currentUser, final BaseDataSource.GetDataSourceCallback<AppVersionInformation> callback) {
        getAppInformations(currentUser, new BaseDataSource.GetDataSourceCallback<Map<String, AppInformation>>() {
            @Override
            public void onLoaded(@NonNull Map<String, AppInformation> data) {
                AppInformation info = data.get("APP_VERSION");
                if (info != null) {
                    callback.onLoaded(JsonUtil.fromJson(info.getValue(), AppVersionInformation.class));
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

    @Override
    public void refresh() {
        // Dropping the map as well as setting the flag is needed, because a non-null map would
        // otherwise be returned before the flag is checked.
        mCacheIsDirty = true;
        mCachedAppInformations = null;
    }

    @Override
    public void setAppInformation(@NonNull OldUser currentUser, AppInformation appInformation, final BaseDataSource.SetDataSourceCallback<AppInformation> callback) {
        mLocalDataSource.setAppInformation(currentUser, appInformation, new BaseDataSource.SetDataSourceCallback<AppInformation>() {

            @Override
            public void onUpdated(@NonNull AppInformation appInformation) {
                // The cached map is patched only if it already exists; with no cache the new value
                // is seen on the next read from the local source.
                if (mCachedAppInformations != null) {
                    mCachedAppInformations.put(appInformation.getKey(), appInformation);
                }
                callback.onUpdated(appInformation);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    @Override
    public void setAppInformations(@NonNull OldUser currentUser, List<AppInformation> appInformations, final BaseDataSource.SetDataSourceCallback<List<AppInformation>> callback) {
        mLocalDataSource.setAppInformations(currentUser, appInformations, new BaseDataSource.SetDataSourceCallback<List<AppInformation>>() {

            @Override
            public void onUpdated(@NonNull List<AppInformation> appInformations) {
                // The cache is rebuilt from the written list alone, replacing any earlier entries;
                // if two items share a key, the later one in the list wins.
                Map<String, AppInformation> cachedAppInformations = new HashMap<>();
                for (AppInformation info : appInformations) {
                    cachedAppInformations.put(info.getKey(), info);
                }
                mCacheIsDirty = false;
                mCachedAppInformations = cachedAppInformations;
                callback.onUpdated(appInformations);
            }

            @Override
            public void onError() {
                // Marking dirty makes the next uncached read go to the remote source again instead
                // of trusting local data.
                mCacheIsDirty = true;
                callback.onError();
            }
        });
    }

    private void getAppInformationsFromRemoteDataSource(@NonNull final OldUser currentUser,
                                                        final BaseDataSource.GetDataSourceCallback<Map<String, AppInformation>> callback) {
        mRemoteDataSource.getAppInformations(currentUser, new BaseDataSource.GetDataSourceCallback<Map<String, AppInformation>>() {
            @Override
            public void onLoaded(@NonNull Map<String, AppInformation> data) {
                // The remote map is flattened to a list so it can go through the bulk local write,
                // which also rebuilds the cache.
                ArrayList<AppInformation> appInformations = new ArrayList<>(data.values());
                setAppInformations(currentUser, appInformations, new BaseDataSource.SetDataSourceCallback<List<AppInformation>>() {

                    @Override
                    public void onUpdated(@NonNull List<AppInformation> appInformations) {
                        // Passes the cache map that the bulk write just built, not a copy as on
                        // the cached path.
                        callback.onLoaded(mCachedAppInformations);
                    }

                    @Override
                    public void onError() {
                        // A remote load that cannot be stored locally is reported as not
                        // available, even though the remote data arrived.
                        callback.onDataNotAvailable();
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                // When the remote source fails, the local source answers the caller directly,
                // including its own not-available result.
                mLocalDataSource.getAppInformations(currentUser, callback);
            }
        });
    }
}
