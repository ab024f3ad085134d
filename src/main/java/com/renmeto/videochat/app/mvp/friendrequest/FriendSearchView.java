package com.renmeto.videochat.app.mvp.friendrequest;

/**
 * The profile screen of a user found by user name, as its presenter sees it.
 */
public interface FriendSearchView {

    /** 0 accepted request, 1 friend, 2 pending. */
    void applyFriendStatus(Integer status);

    /** Removing the friend failed; the confirm panel stays so the user can retry or cancel. */
    void onRequestFailed();
}
