package com.renmeto.videochat.app.mvp.friendrequest;

/**
 * The friend request screen, as its presenter sees it.
 */
public interface FriendRequestView {

    void onRequestSuccess();

    void onRequestFailed();

    void onBlockSuccess();

    void onClearState();
}
