/*
 * Declares a single read that passes the user's InviteReward to the callback.
 */
package com.renmeto.videochat.app.data.source;

import com.renmeto.videochat.app.data.InviteReward;
import com.renmeto.videochat.app.data.OldUser;

public interface FriendRewardDataSource extends BaseDataSource {

    void getInviteReward(OldUser user, GetDataSourceCallback<InviteReward> callback);

}
