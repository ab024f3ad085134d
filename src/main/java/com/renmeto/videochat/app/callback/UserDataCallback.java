package com.renmeto.videochat.app.callback;

import com.renmeto.videochat.app.data.OldUser;

/**
 * Callbacks of the user lookups.
 */
public final class UserDataCallback {

    private UserDataCallback() {
    }

    /** Receives the signed-in user, or null when there is none. */
    public interface UserFetchCallback {
        void onFetched(OldUser user);
    }
}
