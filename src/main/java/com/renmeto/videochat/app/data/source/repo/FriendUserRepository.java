/*
 * Caches friend data fetched from the remote source: an unread friend count with its friend token,
 * and two paged friend lists, new and all, each stored by uid. Each list request needs the token,
 * so when none is held it first calls getFriendCount to get it. Each list keeps its own next
 * cursor and dirty flag, which refresh sets so the next non-load-more call refetches. The delete
 * and update methods only change the cached lists and never contact the remote source.
 */
package com.renmeto.videochat.app.data.source.repo;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;
import androidx.collection.LongSparseArray;

import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.response.FriendCountResponse;
import com.renmeto.videochat.app.data.response.FriendListResponse;
import com.renmeto.videochat.app.data.source.BaseDataSource;
import com.renmeto.videochat.app.data.source.remote.FriendUserRemoteDataSource;
import com.renmeto.videochat.app.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class FriendUserRepository {

    private FriendUserRemoteDataSource mRemoteDataSource;

    /**
     * Set by refresh; while set, each list request drops that cached list before doing anything
     * else.
     */
    private boolean mCacheAllListIsDirty = false;
    private boolean mCacheNewListIsDirty = false;
    /**
     * Unread count; cleared by refresh, and together with friendToken it decides whether
     * getFriendCount can answer from memory.
     */
    private Integer friendCount;
    /**
     * Sent with every list request; getting it is why the list methods call getFriendCount first.
     */
    private String friendToken;
    /**
     * Cursor for the next page; null means no more pages, so a load-more call is answered as not
     * available; refresh resets both cursors to 0 so paging restarts at the first page.
     */
    private Long nextAllCursor;
    private Long nextNewCursor;
    private LongSparseArray<OldMatchUser> mAllFriendUserList;
    private LongSparseArray<OldMatchUser> mNewFriendUserList;

    public FriendUserRepository(FriendUserRemoteDataSource mRemoteDataSource) {
        this.mRemoteDataSource = mRemoteDataSource;
    }

    public void getFriendCount(OldUser currentUser, final BaseDataSource.GetDataSourceCallback<Integer> callback) {
        // Both values must be present to answer from memory; a count with no token still goes to
        // the remote source.
        if (friendCount != null && friendToken != null) {
            callback.onLoaded(friendCount);
        } else {
            mRemoteDataSource.getFriendCount(currentUser, new BaseDataSource.GetDataSourceCallback<FriendCountResponse>() {

                @Override
                public void onLoaded(@NonNull FriendCountResponse data) {
                    // The count and token are stored together from one response, and the token is
                    // what the list methods need.
                    friendCount = data.getUnreadCount();
                    friendToken = data.getFriendToken();
                    callback.onLoaded(friendCount);
                }

                @Override
                public void onDataNotAvailable() {
                    callback.onDataNotAvailable();
                }
            });
        }
    }

    public void getNewFriendList(final OldUser currentUser
            , final boolean isLoadMore
            , final BaseDataSource.GetDataSourceCallback<List<OldMatchUser>> callback) {

        // Clearing here means a dirty list is never served from memory; the flag itself is cleared
        // only when the remote load answers.
        if (mCacheNewListIsDirty) {
            mNewFriendUserList = null;
        }
        // A plain (non-load-more) call returns the whole cached list; only load-more or a missing
        // list reaches the remote source.
        if (!isLoadMore && mNewFriendUserList != null) {
            callback.onLoaded(CollectionUtils.toList(mNewFriendUserList));
            return;
        }

        // Before any list load the cursor is null as well, so load-more on a fresh repository
        // reports nothing.
        if (isLoadMore && nextNewCursor == null) {
            callback.onDataNotAvailable();
            return;
        }

        // The count fetched here is ignored; the call is made only so friendToken is filled before
        // the list request.
        if (friendToken == null) {
            getFriendCount(currentUser, new BaseDataSource.GetDataSourceCallback<Integer>() {
                @Override
                public void onLoaded(@NonNull Integer data) {
                    loadNewFriendListFromRemote(currentUser, isLoadMore, callback);
                }

                @Override
                public void onDataNotAvailable() {
                    callback.onDataNotAvailable();
                }
            });
        } else {
            loadNewFriendListFromRemote(currentUser, isLoadMore, callback);
        }
    }

    public void getAllFriendList(final OldUser currentUser
            , final boolean isLoadMore
            , final BaseDataSource.GetDataSourceCallback<List<OldMatchUser>> callback) {

        if (mCacheAllListIsDirty) {
            mAllFriendUserList = null;
        }
        if (!isLoadMore && mAllFriendUserList != null) {
            callback.onLoaded(CollectionUtils.toList(mAllFriendUserList));
            return;
        }

        if (isLoadMore && nextAllCursor == null) {
            callback.onDataNotAvailable();
            return;
        }

        if (friendToken == null) {
            getFriendCount(currentUser, new BaseDataSource.GetDataSourceCallback<Integer>() {
                @Override
                public void onLoaded(@NonNull Integer data) {
                    loadAllFriendListFromRemote(currentUser, isLoadMore, callback);
                }

                @Override
                public void onDataNotAvailable() {
                    callback.onDataNotAvailable();
                }
            });
        } else {
            loadAllFriendListFromRemote(currentUser, isLoadMore, callback);
        }
    }

    public void setFriendUser(final OldUser currentUser, OldMatchUser user, final BaseDataSource.SetDataSourceCallback<OldMatchUser> callback) {

        if (mNewFriendUserList == null) {
            callback.onError();

        } else if (mNewFriendUserList.size() > 0 && mNewFriendUserList.indexOfValue(user) >= 0) {
            mNewFriendUserList.setValueAt(mNewFriendUserList.indexOfValue(user), user);
            callback.onUpdated(user);
        } else {
            callback.onError();
        }
    }

    public void deleteFriendUser(OldUser currentUser, long uid, final BaseDataSource.SetDataSourceCallback<Boolean> callback) {
        if (mNewFriendUserList == null) {
            callback.onError();
        } else {
            // Only the new-friend list is searched and changed; the all-friend list is left as it
            // is.
            OldMatchUser targetUser = mNewFriendUserList.get(uid);
            if (targetUser == null) {
                callback.onError();
            } else {
                mNewFriendUserList.remove(uid);
                callback.onUpdated(true);
            }
        }
    }

    public void deleteContainFriendUser(OldUser currentUser, long uid, final BaseDataSource.SetDataSourceCallback<Boolean> callback) {
        // Success is reported when at least one list exists, even if the uid is in neither.
        if (mNewFriendUserList == null && mAllFriendUserList == null) {
            callback.onError();
        } else {
            if (mNewFriendUserList != null && ((OldMatchUser) mNewFriendUserList.get(uid)) != null) {
                mNewFriendUserList.remove(uid);
            }

            if (mAllFriendUserList != null && ((OldMatchUser) mAllFriendUserList.get(uid)) != null) {
                mAllFriendUserList.remove(uid);
            }

            callback.onUpdated(true);
        }
    }

    public void refresh() {
        mCacheAllListIsDirty = true;
        mCacheNewListIsDirty = true;
        friendCount = null;
        friendToken = null;
        // Setting 0 rather than null means a load-more call right after refresh still requests a
        // page from the start.
        nextAllCursor = nextNewCursor = 0L;
    }

    public boolean needRefresh() {
        // True from refresh until each list has had a remote answer; a failed new-list load also
        // clears its flag.
        return mCacheAllListIsDirty || mCacheNewListIsDirty;
    }

    public LongSparseArray<OldMatchUser> getCurrentTotalUserList() {
        // The live cached array, null before any non-empty all-friend page has loaded; changes by
        // the caller change the cache.
        return mAllFriendUserList;
    }

    public void clearFriendCount() {
        // Set to 0 rather than null so that getFriendCount returns 0 without a remote call while
        // the token is cached.
        friendCount = 0;
    }

    private void loadNewFriendListFromRemote(OldUser currentUser
            , boolean isLoadMore
            , BaseDataSource.GetDataSourceCallback<List<OldMatchUser>> callback) {
        // A null cursor here means a first load, so it starts at 0.
        if (nextNewCursor == null) {
            nextNewCursor = 0L;
        }

        mRemoteDataSource.getNewFriendList(currentUser, friendToken, nextNewCursor, new BaseDataSource.GetDataSourceCallback<FriendListResponse>() {
            @Override
            public void onLoaded(@NonNull FriendListResponse data) {
                // Pages are merged by uid into one array, so a user returned twice is kept once
                // with the newer object.
                if (mNewFriendUserList == null) {
                    mNewFriendUserList = new LongSparseArray<>();
                }
                // May become null, which ends paging for the new-friend list.
                nextNewCursor = data.getNextCursor();
                List<OldMatchUser> userList = data.getMatchUserList();
                Set<String> userIds = new ArraySet<>();

                if (!CollectionUtils.isEmpty(userList)) {
                    for (OldMatchUser u : userList) {
                        if (u != null) {
                            mNewFriendUserList.put(u.getUid(), u);
                            if (!TextUtils.isEmpty(u.getMbxUid())) {
                                userIds.add(u.getMbxUid());
                            }
                        }
                    }
                }
                mCacheNewListIsDirty = false;
                // The raw page is returned, including any null entries skipped when filling the
                // cache.
                callback.onLoaded(userList);
            }

            @Override
            public void onDataNotAvailable() {
                // The flag is cleared on failure too, so the next plain call with a null list goes
                // to the remote source again.
                mCacheNewListIsDirty = false;
                callback.onDataNotAvailable();
            }
        });
    }

    private void loadAllFriendListFromRemote(OldUser currentUser
            , boolean isLoadMore
            , BaseDataSource.GetDataSourceCallback<List<OldMatchUser>> callback) {
        if (nextAllCursor == null) {
            nextAllCursor = 0L;
        }

        mRemoteDataSource.getAllFriendList(currentUser, friendToken, nextAllCursor, new BaseDataSource.GetDataSourceCallback<FriendListResponse>() {
            @Override
            public void onLoaded(@NonNull FriendListResponse data) {
                nextAllCursor = data.getNextCursor();
                List<OldMatchUser> userList = data.getMatchUserList();
                mergeRemoteData(userList, callback);
            }

            @Override
            public void onDataNotAvailable() {
                // A remote failure is handled as an empty page: the caller gets an empty list
                // through onLoaded, and the cursor stays as it was.
                mergeRemoteData(new ArrayList<>(), callback);
            }
        });
    }

    private void mergeRemoteData(List<OldMatchUser> userList, BaseDataSource.GetDataSourceCallback<List<OldMatchUser>> callback) {
        Set<String> userIds = new ArraySet<>();
        List<OldMatchUser> combinedList = new ArrayList<>();

        if (!CollectionUtils.isEmpty(userList)) {
            // The array is created only for a non-empty page, so after an empty first page the
            // list stays null and the next plain call fetches again.
            if (mAllFriendUserList == null) {
                mAllFriendUserList = new LongSparseArray<>();
            }
            for (OldMatchUser u : userList) {
                if (u != null) {
                    // Unlike the new-friend path, nulls are filtered out of what the caller
                    // receives.
                    combinedList.add(u);
                    mAllFriendUserList.put(u.getUid(), u);
                    if (!TextUtils.isEmpty(u.getMbxUid())) {
                        userIds.add(u.getMbxUid());
                    }
                }
            }
        }

        // Cleared on every outcome, since both success and failure end up here.
        mCacheAllListIsDirty = false;
        callback.onLoaded(combinedList);
    }
}
