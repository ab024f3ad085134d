/*
 * Keeps an in-memory list of match rooms, plus a page number, in front of a remote source and a
 * local source. A remote result is written to the local source first, and only the list the local
 * source hands back replaces the memory list. When that local write fails, the memory state is
 * reset through refresh(). Writes from del, set and setMatchRoom go to the local source and then
 * either drop the memory list or move the edited room to its front. get asks for the rooms of the
 * current page and flattens them into their users.
 */
package com.renmeto.videochat.app.data.source.repo;

import androidx.annotation.NonNull;

import com.renmeto.videochat.app.data.MatchRoom;
import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.source.BaseDataSource;
import com.renmeto.videochat.app.data.source.OldMatchUserDataSource;
import com.renmeto.videochat.app.data.source.remote.OldMatchUserRemoteDataSource;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Concrete implementation to load match users from the data sources into a cache.
 */
public class OldMatchUserRepository implements OldMatchUserDataSource {
    private final static Logger logger = LoggerFactory
        .getLogger(OldMatchUserRepository.class);

    private OldMatchUserRemoteDataSource mRemoteDataSource;
    private OldMatchUserDataSource mLocalDataSource;

    /**
     * Set to true by both refresh overloads and cleared once refreshMemoryDataSource stores a
     * list.
     */
    private boolean mCacheIsDirty = false;
    /**
     * Null means no list is held. del and the single-user set drop it entirely, while setMatchRoom
     * edits it only when it already exists.
     */
    private List<MatchRoom> mCachedMatchRoomList;
    /**
     * Page of the list held in memory, and the page that get asks for. Both refresh overloads put
     * it back to 0.
     */
    private int mCurrentPage;
    private String mNextCursor;

    public OldMatchUserRepository(OldMatchUserRemoteDataSource remoteDataSource,
                                  OldMatchUserDataSource localDataSource) {
        mRemoteDataSource = remoteDataSource;
        mLocalDataSource = localDataSource;
    }

    /**
     * Concatenates the users of each room in room order, so rooms [A: u1, u2] and [B: u3] give
     * [u1, u2, u3]. An empty room list gives an empty list.
     */
    private List<OldMatchUser> getMatchUserFromRoom(List<MatchRoom> roomList) {
        List<OldMatchUser> list = new ArrayList<>();
        for (MatchRoom room : roomList) {
            list.addAll(room.getMatchUserList());
        }
        return list;
    }


    /**
     * This is a refresh call to load new match user
     */
    private void getMatchUserListFromRemoteDataSource(
        final @NonNull OldUser currentUser,
        final int page,
        final BaseDataSource.GetDataSourceCallback<List<MatchRoom>> callback) {

        // The caller never sees the raw remote rooms. On success they are first stored locally,
        // and the caller gets the list the local source returns. On remote failure the local
        // source answers instead.
        mRemoteDataSource.getMatchRoomList(
            currentUser,
            page,
            new BaseDataSource.GetDataSourceCallback<List<MatchRoom>>() {
                @Override
                public void onLoaded(@NonNull List<MatchRoom> matchUsers) {
                    OldMatchUserRepository.this.refreshLocalDataSource(
                        currentUser,
                        page,
                        matchUsers,
                        new BaseDataSource.SetDataSourceCallback<List<MatchRoom>>() {
                            @Override
                            public void onUpdated(@NonNull List<MatchRoom> updatedMatchRoomList) {
                                callback.onLoaded(updatedMatchRoomList);
                            }

                            @Override
                            public void onError() {
                                // A failed local write is reported as no data, even though the
                                // remote load itself succeeded.
                                callback.onDataNotAvailable();
                            }
                        });
                }

                @Override
                public void onDataNotAvailable() {
                    // The local fallback always reads page 0, whatever page was requested.
                    mLocalDataSource.getMatchRoomList(currentUser, 0, callback);
                }
            });
    }

    private void refreshLocalDataSource(
        @NonNull OldUser user,
        final int page,
        List<MatchRoom> matchUserList,
        final BaseDataSource.SetDataSourceCallback<List<MatchRoom>> callback) {
        // The local source is written before memory, so memory only ever holds a list that the
        // local source accepted.
        mLocalDataSource.setMatchRoomList(
            user,
            matchUserList,
            new BaseDataSource.SetDataSourceCallback<List<MatchRoom>>() {
                @Override
                public void onUpdated(@NonNull
                                          List<MatchRoom> updatedMatchRoomList) {
                    logger.debug("refresh memory cache {}", updatedMatchRoomList);
                    // Memory takes the list and page reported back by the local source, not the
                    // list that was passed in.
                    refreshMemoryDataSource(page, updatedMatchRoomList);
                    callback.onUpdated(updatedMatchRoomList);
                }

                @Override
                public void onError() {
                    // Resets memory to the empty, dirty, page-0 state before the error reaches the
                    // caller, so the old list is not served afterwards.
                    OldMatchUserRepository.this.refresh();
                    callback.onError();
                }
            });
    }

    /**
     * Reuses the existing list object: it clears it and then copies the contents in, so the
     * caller's list is not kept. Synchronized with refresh() so a reset and a store do not
     * interleave.
     */
    private synchronized void refreshMemoryDataSource(int currentPage, List<MatchRoom> matchUserList) {
        mCurrentPage = currentPage;
        if (mCachedMatchRoomList == null) {
            mCachedMatchRoomList = new ArrayList<>();
        }
        mCachedMatchRoomList.clear();
        mCachedMatchRoomList.addAll(matchUserList);
        mCacheIsDirty = false;
    }

    @Override
    public synchronized void refresh() {
        // Drops the list, marks the cache dirty, returns to page 0 and clears the cursor.
        mCachedMatchRoomList = null;
        mCacheIsDirty = true;
        mCurrentPage = 0;
        mNextCursor = "";
    }

    @Override
    public void refresh(OldUser user) {
        // Same reset as refresh().
        mCachedMatchRoomList = null;
        mCacheIsDirty = true;
        mCurrentPage = 0;
        mNextCursor = "";
    }

    @Override
    public void del(
        @NonNull OldUser currentUser,
        long targetUid,
        final BaseDataSource.SetDataSourceCallback<Boolean> callback) {
        mLocalDataSource.del(
            currentUser,
            targetUid,
            new BaseDataSource.SetDataSourceCallback<Boolean>() {
                @Override
                public void onUpdated(
                    @NonNull
                        Boolean isSuccess) {
                    // On a successful local delete, the whole memory list is dropped rather than
                    // edited. The page number is kept.
                    mCachedMatchRoomList = null;
                    callback.onUpdated(isSuccess);
                }

                @Override
                public void onError() {
                    callback.onError();
                }
            });
    }

    @Override
    public void set(
        @NonNull OldUser currentUser,
        @NonNull OldMatchUser matchUser,
        final BaseDataSource.SetDataSourceCallback<OldMatchUser> callback) {
        mLocalDataSource.set(
            currentUser,
            matchUser,
            new BaseDataSource.SetDataSourceCallback<OldMatchUser>() {
                @Override
                public void onUpdated(
                    @NonNull
                        OldMatchUser oldUser) {
                    // Same as del: a successful local write drops the whole memory list.
                    mCachedMatchRoomList = null;
                    callback.onUpdated(oldUser);
                }

                @Override
                public void onError() {
                    callback.onError();
                }
            });
    }

    @Override
    public void set(
        @NonNull OldUser currentUser,
        @NonNull List<OldMatchUser> matchUserList,
        BaseDataSource.SetDataSourceCallback<List<OldMatchUser>> callback) {
        // Bulk set always fails through onError and touches neither source.
        logger.warn("don't support this function");
        callback.onError();
    }

    @Override
    public void setMatchRoom(
        OldUser oldUser,
        final MatchRoom newMatchRoom,
        final BaseDataSource.SetDataSourceCallback<MatchRoom> callback) {
        mLocalDataSource.setMatchRoom(
            oldUser,
            newMatchRoom,
            new BaseDataSource.SetDataSourceCallback<MatchRoom>() {
                @Override
                public void onUpdated(@NonNull MatchRoom updatedMatchRoomList) {
                    // Moves the room to the front, matching it through MatchRoom.equals. For
                    // example, [A, B, C] with C becomes [C, A, B], and a new room D gives [D, A,
                    // B, C]. The room inserted is the one passed in, not the one the local source
                    // returned, and only its first match is removed.
                    if (mCachedMatchRoomList != null) {
                        int idx = mCachedMatchRoomList.indexOf(newMatchRoom);
                        if (idx >= 0) {
                            mCachedMatchRoomList.remove(idx);
                        }
                        mCachedMatchRoomList.add(0, newMatchRoom);
                    }
                    callback.onUpdated(updatedMatchRoomList);
                }

                @Override
                public void onError() {
                    callback.onError();
                }
            });
    }


    @Override
    public void getMatchRoomList(
        final OldUser oldUser,
        final int page,
        final BaseDataSource.GetDataSourceCallback<List<MatchRoom>> callback) {

    }

    @Override
    public void setMatchRoomList(
        OldUser oldUser,
        final List<MatchRoom> matchUserList,
        final BaseDataSource.SetDataSourceCallback<List<MatchRoom>> callback) {

    }

    /**
     * Fetches the rooms for mCurrentPage and hands the caller their flattened users. A failure is
     * passed through as no data.
     */
    @Override
    public void get(
        final @NonNull OldUser currentUser,
        final BaseDataSource.GetDataSourceCallback<List<OldMatchUser>> callback) {
        getMatchRoomList(currentUser,
            mCurrentPage,
            new BaseDataSource.GetDataSourceCallback<List<MatchRoom>>() {
                @Override
                public void onLoaded(@NonNull List<MatchRoom> matchRoomList) {
                    List<OldMatchUser> matchUserList = getMatchUserFromRoom(matchRoomList);
                    callback.onLoaded(matchUserList);
                }

                @Override
                public void onDataNotAvailable() {
                    callback.onDataNotAvailable();
                }
            });
    }

}
