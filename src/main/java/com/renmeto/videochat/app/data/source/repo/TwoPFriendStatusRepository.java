/*
 * Fetches a user's friend status lists, either the full list or the recent one, by delegating each
 * request to the data source given at construction. Results pass straight to the caller without
 * being stored. Each remote failure is logged before the caller gets onDataNotAvailable.
 */
package com.renmeto.videochat.app.data.source.repo;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.TwoPFriendStatus;
import com.renmeto.videochat.app.data.source.BaseDataSource;
import com.renmeto.videochat.app.data.source.TwoPFriendStatusDataSource;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TwoPFriendStatusRepository implements TwoPFriendStatusDataSource {

    private static final Logger logger = LoggerFactory.getLogger(
            TwoPFriendStatusRepository.class);

    /**
     * Any TwoPFriendStatusDataSource can be supplied, and this repository calls only its two list
     * getters.
     */
    private TwoPFriendStatusDataSource mRemoteDataSource;
    private List<TwoPFriendStatus> mTwoPFriendStatus;

    public TwoPFriendStatusRepository(TwoPFriendStatusDataSource remoteDataSource){
        mRemoteDataSource = remoteDataSource;
    }


    /**
     * Each call reaches the remote source, and the list it returns is passed on as it is, not
     * stored.
     */
    private void getFriendListStatusBeanFromRemoteSource(final OldUser currentUser,
                                                            final BaseDataSource.GetDataSourceCallback<List<TwoPFriendStatus>> callback) {
        mRemoteDataSource.getFriendListStatus(currentUser, new BaseDataSource.GetDataSourceCallback<List<TwoPFriendStatus>>() {
            @Override
            public void onLoaded(List<TwoPFriendStatus> twoPFriendStatuses) {
                callback.onLoaded(twoPFriendStatuses);
            }

            @Override
            public void onDataNotAvailable() {
                // The failure is logged here, and the caller sees only onDataNotAvailable, with no
                // cause.
                logger.error("failed to getTwoPFriendStatus from remote source");
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Works like the full-list helper but calls getRecentFriendListStatus. Its failure logs the
     * same message, so log lines do not say which of the two lists failed.
     */
    private void getRecentFriendListStatusBeanFromRemoteSource(final OldUser currentUser,
                                                               final BaseDataSource.GetDataSourceCallback<List<TwoPFriendStatus>> callback) {
        mRemoteDataSource.getRecentFriendListStatus(currentUser, new BaseDataSource.GetDataSourceCallback<List<TwoPFriendStatus>>() {
            @Override
            public void onLoaded(List<TwoPFriendStatus> twoPFriendStatuses) {
                callback.onLoaded(twoPFriendStatuses);
            }

            @Override
            public void onDataNotAvailable() {
                logger.error("failed to getTwoPFriendStatus from remote source");
                callback.onDataNotAvailable();
            }
        });
    }


    /**
     * No cache is consulted, so every call makes a remote request.
     */
    @Override
    public void getFriendListStatus(final OldUser currentUser, final BaseDataSource.GetDataSourceCallback<List<TwoPFriendStatus>> callback) {
        getFriendListStatusBeanFromRemoteSource(currentUser, callback);
    }

    @Override
    public void getRecentFriendListStatus(OldUser currentUser, BaseDataSource.GetDataSourceCallback<List<TwoPFriendStatus>> callback) {
        getRecentFriendListStatusBeanFromRemoteSource(currentUser, callback);
    }

    @Override
    public void refresh() {
        mTwoPFriendStatus = null;

    }
}
