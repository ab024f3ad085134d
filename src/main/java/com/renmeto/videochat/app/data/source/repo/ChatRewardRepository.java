/*
 * Memoizes the list of reward ids fetched from the remote source and lets ids be removed from that
 * in-memory list. setRewardId first makes sure the list is loaded through getRewardIdList, then
 * edits it, and refresh clears the list so the next read fetches again.
 */
package com.renmeto.videochat.app.data.source.repo;

import androidx.annotation.NonNull;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.source.BaseDataSource;
import com.renmeto.videochat.app.data.source.ChatRewardDataSource;
import com.renmeto.videochat.app.data.source.remote.ChatRewardRemoteDataSource;

import java.util.List;

public class ChatRewardRepository implements ChatRewardDataSource {

    private ChatRewardRemoteDataSource mChatRewardRemoteDataSource;

    /**
     * Null until the first successful remote load and again after refresh.
     */
    private List<Long> mRewardIdList;

    public ChatRewardRepository(ChatRewardRemoteDataSource mChatRemoteDataSource) {
        this.mChatRewardRemoteDataSource = mChatRemoteDataSource;
    }

    @Override
    public void getRewardIdList(@NonNull OldUser currentUser, final BaseDataSource.GetDataSourceCallback<List<Long>> callback) {
        if (mRewardIdList != null) {
            // The cached list itself is handed out, so a caller's changes show up in the cache.
            callback.onLoaded(mRewardIdList);
        } else {
            mChatRewardRemoteDataSource.getRewardIdList(currentUser, new BaseDataSource.GetDataSourceCallback<List<Long>>() {

                @Override
                public void onLoaded(@NonNull List<Long> data) {
                    // Only a successful load is kept; a failed load leaves the list null, so the
                    // next call retries the remote source.
                    mRewardIdList = data;
                    callback.onLoaded(mRewardIdList);
                }

                @Override
                public void onDataNotAvailable() {
                    callback.onDataNotAvailable();
                }
            });
        }
    }

    @Override
    public void refresh() {
        mRewardIdList = null;
    }

    @Override
    public void setRewardId(@NonNull OldUser currentUser, final Long rewardId, final BaseDataSource.SetDataSourceCallback<Long> callback) {
        getRewardIdList(currentUser, new BaseDataSource.GetDataSourceCallback<List<Long>>() {
            @Override
            public void onLoaded(@NonNull List<Long> data) {
                // The id is removed only from the in-memory list; since the value is a Long,
                // remove(Object) drops the first equal element.
                if (mRewardIdList.contains(rewardId)) {
                    mRewardIdList.remove(rewardId);
                }
                // Success is reported whether or not the id was in the list.
                callback.onUpdated(rewardId);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onError();
            }
        });

    }
}
