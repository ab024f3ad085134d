package com.renmeto.videochat.app.callback;

import com.renmeto.videochat.app.data.OldUser;

/**
 * Callback of the signed-in user lookup: the user, or null when there is none; onError when it
 * can't be read (by default also a null user).
 */
public abstract class UserDataCallback {

    public abstract void onFetched(OldUser user);

    public void onError() {
        onFetched(null);
    }

    /** No user is signed in; by default a null user. */
    public void onNeedLogin() {
        onFetched(null);
    }

    /** Receives the signed-in user, or null when there is none. */
    public abstract static class UserFetchCallback extends UserDataCallback {
    }
}
