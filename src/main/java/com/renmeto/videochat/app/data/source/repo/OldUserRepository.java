/*
 * Serves one cached user, falling back first to the local source and then to the remote source.
 * get returns the memory copy if there is one. When the cache is dirty, it goes straight to the
 * remote source. Otherwise it tries the local source and falls back to the remote source. The
 * remote source is only called when a non-empty token is given. Every remote or explicit write
 * goes through refreshLocalDataSource, which saves to the login history and the local source
 * before updating memory. A failed local write resets the cache.
 */
package com.renmeto.videochat.app.data.source.repo;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.source.BaseDataSource;
import com.renmeto.videochat.app.data.source.OldUserDataSource;
import com.renmeto.videochat.app.data.source.local.OldUserLocalDataSource;
import com.renmeto.videochat.app.data.source.remote.OldUserRemoteDataSource;

import login.LoginHistoryManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OldUserRepository implements OldUserDataSource {

    private static final Logger log = LoggerFactory.getLogger(OldUserRepository.class);

    /**
     * A single user, returned to every get call whatever uid is asked for.
     */
    private OldUser mCachedOldUser;
    /**
     * When true, get skips the local source and reads the remote source directly.
     */
    private boolean mCacheIsDirty = false;
    private final OldUserLocalDataSource mLocalDataSource;
    private final OldUserRemoteDataSource mRemoteDataSource;

    public OldUserRepository(@NonNull OldUserLocalDataSource localDataSource,
                             @NonNull OldUserRemoteDataSource remoteDataSource) {
        mLocalDataSource = localDataSource;
        mRemoteDataSource = remoteDataSource;
    }

    private void getOldUserFromRemoteDataSource(
        final String currentUserUid,
        final long targetUid,
        final BaseDataSource.GetDataSourceCallback<OldUser> callback) {

        // A remote result is stored with force set to false before the caller sees it. The caller
        // gets the user the local source returned.
        mRemoteDataSource.get(
            currentUserUid,
            targetUid,
            new BaseDataSource.GetDataSourceCallback<OldUser>() {
                @Override
                public void onLoaded(OldUser oldUser) {
                    log.debug("get olduser {} from remote source", oldUser);
                    OldUserRepository.this.refreshLocalDataSource(
                        oldUser,
                        false,
                        new BaseDataSource.SetDataSourceCallback<OldUser>() {
                            @Override
                            public void onUpdated(@NonNull
                                                      OldUser updatedOldUser) {
                                callback.onLoaded(updatedOldUser);
                            }

                            @Override
                            public void onError() {
                                // A failed local store is reported as no data, even though the
                                // remote read succeeded.
                                callback.onDataNotAvailable();
                            }
                        });
                }

                @Override
                public void onDataNotAvailable() {
                    callback.onDataNotAvailable();
                }
            });
    }


    @Override
    public void get(
        final String token,
        final long uid,
        final BaseDataSource.GetDataSourceCallback<OldUser> callback) {

        // Reads the field once, so the null check and the callback use the same reference.
        OldUser cachedOldUser = mCachedOldUser;
        if (cachedOldUser != null) {
            callback.onLoaded(cachedOldUser);
            return;
        }

        // TextUtils.isEmpty is true for both null and "". In either case no remote call is made.
        if (mCacheIsDirty) {
            if (TextUtils.isEmpty(token)) {
                callback.onDataNotAvailable();
            } else {
                getOldUserFromRemoteDataSource(token, uid, callback);
            }
        } else {

            // A local hit fills memory and clears the dirty flag. A miss falls back to the remote
            // source only when a token is present.
            mLocalDataSource.get(
                token,
                uid,
                new BaseDataSource.GetDataSourceCallback<OldUser>() {
                    @Override
                    public void onLoaded(OldUser oldUser) {
                        refreshMemorySource(oldUser);
                        callback.onLoaded(oldUser);
                    }

                    @Override
                    public void onDataNotAvailable() {
                        if (TextUtils.isEmpty(token)) {
                            callback.onDataNotAvailable();
                        } else {
                            OldUserRepository.this.getOldUserFromRemoteDataSource(
                                token,
                                uid,
                                callback);
                        }
                    }
                });
        }
    }

    /**
     * Marks the cache as invalid, to force an update the next time data is
     * requested.
     */
    @Override
    public synchronized void refresh() {
        // After this, the next get bypasses both memory and the local source and goes to the
        // remote source.
        mCacheIsDirty = true;
        mCachedOldUser = null;
    }

    public void refreshCommonProperties(
        String currentUid,
        long currentUserId) {
        mRemoteDataSource.get(
            currentUid,
            currentUserId,
            new BaseDataSource.GetDataSourceCallback<OldUser>() {
                @Override
                public void onLoaded(@NonNull OldUser oldUser) {
                }

                @Override
                public void onDataNotAvailable() {
                }
            });

    }

    public void refreshLocalDataSource(
        final OldUser oldUser,
        boolean force,
        final BaseDataSource.SetDataSourceCallback<OldUser> callback) {
        // Saved to the login history before the local write, so the history is updated even when
        // that write fails.
        LoginHistoryManager.getInstance().saveUser(oldUser);
        mLocalDataSource.set(
            oldUser,
            force,
            new BaseDataSource.SetDataSourceCallback<OldUser>() {
                @Override
                public void onUpdated(@NonNull
                                          OldUser updatedOldUser) {
                    refreshMemorySource(updatedOldUser);
                    callback.onUpdated(updatedOldUser);
                }

                @Override
                public void onError() {
                    // Marks the cache dirty, so the next get fetches from the remote source.
                    OldUserRepository.this.refresh();
                    callback.onError();
                }
            });
    }

    /**
     * Synchronized with refresh(), so the user and the flag always change together.
     */
    public synchronized void refreshMemorySource(OldUser oldUser) {
        mCachedOldUser = oldUser;
        mCacheIsDirty = false;
    }


    @Override
    public void set(
        final OldUser user,
        final BaseDataSource.SetDataSourceCallback<OldUser> callback) {

        // Explicit sets pass force as true, while users loaded from the remote source pass false.
        // What force changes is up to the local source.
        refreshLocalDataSource(user, true, callback);
    }
}
