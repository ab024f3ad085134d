/*
 * Serves the user's video match option from memory, then local storage, then the remote source,
 * and writes changes to local storage, first saving them remotely when asked. get returns the held
 * option first. Otherwise it reads local storage, unless refresh marked the cache dirty, and falls
 * back to the remote source. A remote result is saved locally through refreshLocalDataSource,
 * whose success caches the value and clears the dirty flag. set either writes only to local
 * storage or saves remotely first and then stores the server's returned option locally.
 */
package com.renmeto.videochat.app.data.source.repo;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.VideoMatchOption;
import com.renmeto.videochat.app.data.source.BaseDataSource.GetDataSourceCallback;
import com.renmeto.videochat.app.data.source.BaseDataSource.SetDataSourceCallback;
import com.renmeto.videochat.app.data.source.VideoMatchOptionDataSource;
import com.renmeto.videochat.app.data.source.local.VideoMatchOptionLocalDataSource;
import com.renmeto.videochat.app.data.source.remote.VideoMatchOptionRemoteDataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Concrete implementation to load video match option from the data sources into a cache.
 */
public class VideoMatchOptionRepository implements VideoMatchOptionDataSource {

    private static final Logger logger = LoggerFactory.getLogger(
            VideoMatchOptionRepository.class);

    private VideoMatchOptionLocalDataSource mLocaleSource;
    private VideoMatchOptionRemoteDataSource mRemoteSource;

    private VideoMatchOption mCachedVideoMatchOption;
    /**
     * Marks the cache as incorrect or stale and that the cache should be updated the next time
     * {@link #get(OldUser, GetDataSourceCallback)} is called.
     */
    private boolean mCacheIsDirty = false;


    public VideoMatchOptionRepository(VideoMatchOptionLocalDataSource localDataSource
            , VideoMatchOptionRemoteDataSource remoteDataSource){
        mLocaleSource = localDataSource;
        mRemoteSource = remoteDataSource;

    }

    private void getVideoMatchOptionFromRemoteDataSource(final OldUser currentUser,
                                                   final GetDataSourceCallback<VideoMatchOption> callback) {
        // On remote success the value is written to local storage before the caller hears back. On
        // remote failure the request falls back to local storage, and that result goes to the
        // caller without entering the cache.
        mRemoteSource.get(currentUser, new GetDataSourceCallback<VideoMatchOption>() {
            @Override
            public void onLoaded(final VideoMatchOption data) {
                logger.debug("get VideoMatchOption {} from remote source", data);

                refreshLocalDataSource(currentUser, data, new SetDataSourceCallback<VideoMatchOption>() {
                    @Override
                    public void onError() {
                        // local update failed
                        mCacheIsDirty = true;
                        // Even when the local write fails, the remote value is cached and
                        // returned. The dirty flag stays set, so after the cache is next cleared
                        // the following read skips local storage, which did not receive this
                        // value.
                        mCachedVideoMatchOption = data;
                        callback.onLoaded(data);
                    }

                    @Override
                    public void onUpdated(VideoMatchOption newData) {
                        // The caller gets the remote value data, not newData from the local
                        // source.
                        callback.onLoaded(data);
                    }
                });


            }

            @Override
            public void onDataNotAvailable() {
                mLocaleSource.get(currentUser, callback);
            }
        });
    }

    /**
     * Writes newData locally with updateLocal set to true. Success makes the saved option the
     * cached one and clears the dirty flag; failure sets the flag and leaves the cache unchanged.
     */
    private void refreshLocalDataSource(OldUser currentUser, VideoMatchOption newData,
                                        final SetDataSourceCallback<VideoMatchOption> callback) {
        // update local
        mLocaleSource.set(currentUser, newData, true, new SetDataSourceCallback<VideoMatchOption>() {
            @Override
            public void onError() {
                mCacheIsDirty = true;
                callback.onError();
            }

            @Override
            public void onUpdated(VideoMatchOption newData) {
                mCacheIsDirty = false;
                mCachedVideoMatchOption = newData;

                logger.debug("refrshLocalDataSource newData={}", newData);
                callback.onUpdated(newData);
            }
        });
    }

    @Override
    public void get(final OldUser currentUser, final GetDataSourceCallback<VideoMatchOption> callback) {
        // Early callback if data is cached
        if(mCachedVideoMatchOption != null){
            logger.debug("get VideoMatchOption {} from memory", mCachedVideoMatchOption);
            callback.onLoaded(mCachedVideoMatchOption);
            return;
        }

        // A dirty flag means local storage may be behind, so it is skipped and the remote source
        // is asked directly.
        if(mCacheIsDirty){
            getVideoMatchOptionFromRemoteDataSource(currentUser, callback);
        }else{
            // load from local
            mLocaleSource.get(currentUser, new GetDataSourceCallback<VideoMatchOption>() {
                @Override
                public void onLoaded(VideoMatchOption data) {
                    logger.debug("get  VideoMatchOption {} from local source", data);
                    // A local hit fills the cache, so later calls answer from memory until
                    // refresh.
                    mCachedVideoMatchOption = data;
                    callback.onLoaded(data);
                }

                @Override
                public void onDataNotAvailable() {
                    getVideoMatchOptionFromRemoteDataSource(currentUser, callback);
                }
            });
        }
    }

    @Override
    public void refresh() {
        // With the cache null and the flag set, the next get bypasses local storage.
        mCacheIsDirty = true;
        mCachedVideoMatchOption = null;
    }

    @Override
    public void set(final OldUser currentUser, final VideoMatchOption newData,
                    final boolean updateLocal,
                    final SetDataSourceCallback<VideoMatchOption> callback) {
        // When updateLocal is true, the option is written only to local storage. When it is false,
        // the option is saved remotely first, and then the option the remote source returns is
        // stored, so the local copy and the cache follow the server's version.
        if(updateLocal){
            refreshLocalDataSource(currentUser, newData, callback);
        }else{
            // update remote
            mRemoteSource.set(currentUser, newData, updateLocal, new SetDataSourceCallback<VideoMatchOption>() {

                @Override
                public void onUpdated(VideoMatchOption data) {
                    logger.debug("update videomatchoption {} successed", data);
                    refreshLocalDataSource(currentUser, data, callback);
                }

                @Override
                public void onError() {
                    // A remote failure leaves local storage and the cache untouched.
                    callback.onError();
                }

            });
        }
    }
}
