/*
 * Declares friend-request storage for a user: requests are written as a list or singly, read as a
 * list or by sender id, and removed by request id.
 */
package com.renmeto.videochat.app.data.source;

import com.renmeto.videochat.app.data.FriendRequest;
import com.renmeto.videochat.app.data.OldUser;

import java.util.List;

public interface FriendRequestDataSource extends BaseDataSource {
    void setFriendRequestList(OldUser user, List<FriendRequest> friendRequestList, SetDataSourceCallback<List<FriendRequest>> callback);

    void setFriendRequest(OldUser user, FriendRequest friendRequest, SetDataSourceCallback<FriendRequest> callback);

    /**
     * Takes only the user and callback, with no request or id, and reports its outcome as a
     * Boolean.
     */
    void setFriendRequestReadStatus(OldUser user, SetDataSourceCallback<Boolean> callback);

    void getFriendRequestList(OldUser user, GetDataSourceCallback<List<FriendRequest>> callback);

    void getFriendRequest(OldUser user, int fromUserId, GetDataSourceCallback<FriendRequest> callback);

    /**
     * Removal is keyed by requestId, while getFriendRequest looks up by the sender's user id, so
     * callers need the matching key for each.
     */
    void removeFriendRequest(OldUser user, int requestId, SetDataSourceCallback<Boolean> callback);
}
