/*
 * Declares two reads of TwoPFriendStatus lists for the user, one for recent friends and one for
 * the full friend list, each delivered through a callback.
 */
package com.renmeto.videochat.app.data.source;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.TwoPFriendStatus;

import java.util.List;

public interface TwoPFriendStatusDataSource extends BaseDataSource {

    void getRecentFriendListStatus(OldUser user, GetDataSourceCallback<List<TwoPFriendStatus>> callback);

    void getFriendListStatus(OldUser user, GetDataSourceCallback<List<TwoPFriendStatus>> callback);

}
