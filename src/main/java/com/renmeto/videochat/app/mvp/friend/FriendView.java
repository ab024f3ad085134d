/*
 * Screen side driven by the presenter: showRefreshing before a reload, then showNewFriendList and
 * showFriendList with fetched or empty lists plus the current user.
 */
package com.renmeto.videochat.app.mvp.friend;

import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.data.OldUser;

import java.util.List;

public interface FriendView extends com.renmeto.videochat.app.mvp.common.ValueListener<FriendPresenter> {

    void showFriendList(List<OldMatchUser> users, boolean retry, OldUser currentUser);

    void showRefreshing();

    void showNewFriendList(List<OldMatchUser> users, boolean retry, OldUser currentUser);
}
