package callback;

import com.renmeto.videochat.app.data.OldUser;

/**
 * Answer of a lookup of the signed-in user: the user, no signed-in user, or a failure.
 */
public interface UserCallbacks {

    void onLoaded(OldUser user);

    default void onNeedLogin() {
    }

    default void onError() {
    }

    /** For callers that only act on a loaded user. */
    abstract class UserCallback implements UserCallbacks {

        public abstract void onUserLoaded(OldUser user);

        @Override
        public void onLoaded(OldUser user) {
            onUserLoaded(user);
        }

        @Override
        public void onNeedLogin() {
        }

        @Override
        public void onError() {
        }
    }
}
