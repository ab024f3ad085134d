/*
 * Presenter contract for the friends screen: loading new-friend and friend lists, and opening a
 * chat with one.
 */
package com.renmeto.videochat.app.mvp.friend;

import com.renmeto.videochat.app.data.OldMatchUser;

public interface FriendPresenter extends com.renmeto.videochat.app.mvp.common.Lifecycle2 {

    void loadNewFriends(boolean isRetry, boolean isLoadFreind);

    void loadFriends(boolean isRetry);

    void openChat(OldMatchUser matchUser);

}
