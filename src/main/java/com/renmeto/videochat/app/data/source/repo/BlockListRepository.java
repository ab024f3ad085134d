/*
 * Serves a user's block list from three tiers: an in-memory list, a local store and a remote
 * source. Reads try memory first, then the local store, or the remote source once refresh has
 * marked the cache dirty. Remote results are saved to the local store and then to memory before
 * the caller hears back. Writes go to the local store. Results and failures come back through
 * callbacks, never as return values.
 */
package com.renmeto.videochat.app.data.source.repo;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.renmeto.videochat.app.data.BlockUser;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.source.BaseDataSource;
import com.renmeto.videochat.app.data.source.BlockListDataSource;
import com.renmeto.videochat.app.data.source.local.BlockListLocalDataSource;
import com.renmeto.videochat.app.data.source.remote.BlockListRemoteDataSource;

import d.c.a.DebugLog;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BlockListRepository implements BlockListDataSource {

    private static final Logger log = LoggerFactory.getLogger(BlockListRepository.class);

    private BlockListLocalDataSource mLocalDataSource;
    private BlockListRemoteDataSource mRemoteDataSource;

    /**
     * Null means there is no memory copy. Whenever it is non-null, getBlockList returns it at
     * once, whatever the dirty flag says.
     */
    private List<BlockUser> mCachedBlockUser;

    /**
     * Set by refresh so that reads skip the local store and go to the remote source. Cleared
     * whenever a list is put into memory.
     */
    private boolean mCacheIsDirty = false;

    public BlockListRepository(@NonNull BlockListLocalDataSource localDataSource,
                               @NonNull BlockListRemoteDataSource remoteDataSource) {
        mLocalDataSource = localDataSource;
        mRemoteDataSource = remoteDataSource;
    }

    /**
     * The caller receives the list the local store reports as saved, which also becomes the memory
     * copy, rather than the raw remote data. A failed local save is reported as no data, even
     * though the remote fetch worked.
     */
    private void getBlockListFromRemoteDataSource(final OldUser user, @NonNull final BaseDataSource.GetDataSourceCallback<List<BlockUser>> callback) {
        mRemoteDataSource.getBlockList(user, new BaseDataSource.GetDataSourceCallback<List<BlockUser>>() {
            @Override
            public void onLoaded(final List<BlockUser> data) {
                DebugLog.print(data);
                refreshLocalDataSource(user, data, new BaseDataSource.SetDataSourceCallback<List<BlockUser>>() {
                    @Override
                    public void onUpdated(List<BlockUser> list) {
                        log.debug("get BlockUser{} from remote source", data);

                        callback.onLoaded(list);
                    }

                    @Override
                    public void onError() {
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
    public void getBlockList(@NonNull final OldUser user, @NonNull final BaseDataSource.GetDataSourceCallback<List<BlockUser>> callback) {
        // A memory hit calls back synchronously, before this method returns.
        if (mCachedBlockUser != null) {
            //load from mem
            log.debug("get blockList {} from memory", mCachedBlockUser);
            DebugLog.print("get blockList {} from memory");

            callback.onLoaded(mCachedBlockUser);
            return;
        }
        if (mCacheIsDirty) {
            // With an empty or null token the remote source is never asked, and the caller just
            // gets no data.
            if (TextUtils.isEmpty(user.getToken())) {
                callback.onDataNotAvailable();
            } else {
                getBlockListFromRemoteDataSource(user, callback);
            }
        } else {
            // A local miss falls back to the remote source under the same token check. A local hit
            // fills memory but writes nothing back to the local store.
            mLocalDataSource.getBlockList(user, new BaseDataSource.GetDataSourceCallback<List<BlockUser>>() {
                @Override
                public void onDataNotAvailable() {
                    log.debug("onDataNotAvailable uid={}", user.getId());
                    if (TextUtils.isEmpty(user.getToken())) {
                        callback.onDataNotAvailable();
                    } else {
                        getBlockListFromRemoteDataSource(user, callback);
                    }
                }

                @Override
                public void onLoaded(List<BlockUser> data) {
                    log.debug("get BlockUser {} from local source", data);
                    refreshMemorySource(data);
                    callback.onLoaded(data);
                }
            });
        }
    }

    @Override
    public void refresh() {
        // Both fields change, so the next read misses memory and then goes straight to the remote
        // source.
        mCacheIsDirty = true;
        mCachedBlockUser = null;
    }

    public void refreshLocalDataSource(@NonNull OldUser user, @NonNull List<BlockUser> users, @NonNull BaseDataSource.SetDataSourceCallback<List<BlockUser>> callback) {
        mLocalDataSource.setBlockList(user, users, new BaseDataSource.SetDataSourceCallback<List<BlockUser>>() {
            @Override
            public void onUpdated(List<BlockUser> data) {
                // Memory is updated before the callback runs, so a getBlockList call made from
                // inside the callback is served from memory.
                refreshMemorySource(data);
                callback.onUpdated(data);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    /**
     * Storing the list also clears the dirty flag, so each later read comes from memory until
     * refresh or setBlockId drops it.
     */
    public synchronized void refreshMemorySource(List<BlockUser> data) {
        mCachedBlockUser = data;
        mCacheIsDirty = false;
    }

    @Override
    public void setBlockId(OldUser user, BlockUser blockUser, @NonNull final BaseDataSource.SetDataSourceCallback<BlockUser> callback) {
        mLocalDataSource.setBlockId(user, blockUser, new BaseDataSource.SetDataSourceCallback<BlockUser>() {
            @Override
            public void onUpdated(BlockUser data) {
                // The memory copy is dropped rather than patched, so the next read goes past
                // memory. It goes to the local store, or to the remote source if the cache is
                // dirty.
                mCachedBlockUser = null;
                callback.onUpdated(data);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    @Override
    public void setBlockList(OldUser user, List<BlockUser> list, @NonNull BaseDataSource.SetDataSourceCallback<List<BlockUser>> callback) {
        // Takes the same path as remote results, so a successful save also replaces the memory
        // copy.
        refreshLocalDataSource(user, list, callback);
    }
}
