package com.renmeto.videochat.app.mvp.invitebyuser;

import com.renmeto.videochat.app.data.FriendSearch;

/**
 * Searches users by user name and sends, accepts or cancels friend requests to them.
 */
public interface InviteByUserPresenter {

    void init();

    void onStart();

    void onStop();

    void onDestroy();

    void search(String keyword);

    void loadMore(String keyword);

    void acceptRequest(FriendSearch search);

    void cancelRequest(FriendSearch search);
}
