/*
 * Declares friend storage for a user, holding RelationUser records that are written as a list or
 * one at a time and read singly by integer id or as a list.
 */
package com.renmeto.videochat.app.data.source;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.RelationUser;

import java.util.List;

public interface FriendDataSource extends BaseDataSource {
    void setFriendList(OldUser user, List<RelationUser> friendList, SetDataSourceCallback<List<RelationUser>> callback);

    void setFriend(OldUser user, RelationUser friend, SetDataSourceCallback<RelationUser> callback);

    void getFriend(OldUser user, int friendId, GetDataSourceCallback<RelationUser> callback);

    void getFriendList(OldUser user, GetDataSourceCallback<List<RelationUser>> callback);

    /**
     * Three further list getters, named for contact, Holla and Facebook friends, share
     * getFriendList's signature and callback type.
     */
    void getContactFriendList(OldUser user, GetDataSourceCallback<List<RelationUser>> callback);

    void getHollaFriendList(OldUser user, GetDataSourceCallback<List<RelationUser>> callback);

    void getFacebookFriendList(OldUser user, GetDataSourceCallback<List<RelationUser>> callback);
}
