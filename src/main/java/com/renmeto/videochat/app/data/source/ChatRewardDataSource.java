/*
 * Declares the contract for fetching a user's list of reward ids and for storing one reward id for
 * that user, with results reported through data-source callbacks.
 */
package com.renmeto.videochat.app.data.source;

import androidx.annotation.NonNull;

import com.renmeto.videochat.app.data.OldUser;

import java.util.List;

public interface ChatRewardDataSource extends BaseDataSource{

    void getRewardIdList(@NonNull OldUser user,
                     BaseDataSource.GetDataSourceCallback<List<Long>> callback);
    void setRewardId(@NonNull OldUser user,
                     Long giftId,
                      BaseDataSource.SetDataSourceCallback<Long> callback);
}
