package com.renmeto.videochat.app.manager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.renmeto.videochat.app.callback.UserDataCallback;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.helper.RemoteConfigHelper;

import callback.ResultCallback;
import callback.UserCallbacks;

/**
 * The signed-in user (kept by CurrentUserHelper) and the match and call limits that go with the
 * account (remote config; a threshold of 0 turns its stage off).
 */
public final class UserManager {

    /** An unanswered incoming call is dropped after this many milliseconds. */
    private static final long CALL_TIMEOUT_MILLIS = 30_000L;

    private static final UserManager INSTANCE = new UserManager();

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /**
     * Hands the signed-in user to the callback; null when there is none or it can't be read.
     */
    public void getCurrentUser(final UserDataCallback callback) {
        CurrentUserHelper.getInstance().get(new UserCallbacks() {
            @Override
            public void onLoaded(OldUser user) {
                callback.onFetched(user);
            }

            @Override
            public void onNeedLogin() {
                callback.onNeedLogin();
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    public void loadUser(UserCallbacks callbacks) {
        CurrentUserHelper.getInstance().get(callbacks);
    }

    public void updateUser(OldUser user, ResultCallback<OldUser> callback) {
        CurrentUserHelper.getInstance().set(user, callback);
    }

    public void saveUser(OldUser user, ResultCallback<OldUser> callback) {
        updateUser(user, callback);
    }

    public void saveCurrentUser(OldUser user, ResultCallback<OldUser> callback) {
        updateUser(user, callback);
    }

    public long getCurrentUserId() {
        return CurrentUserHelper.getInstance().getCurrentUid();
    }

    public boolean isLoggedIn() {
        return CurrentUserHelper.getInstance().isLogin();
    }

    public void logout() {
        CurrentUserHelper.getInstance().logout();
    }

    public long getCallTimeout() {
        return CALL_TIMEOUT_MILLIS;
    }

    public long getVideoCallTimeout() {
        return CALL_TIMEOUT_MILLIS;
    }

    private static FirebaseRemoteConfig config() {
        RemoteConfigHelper.getInstance();
        return FirebaseRemoteConfig.getInstance();
    }

    public long getRvcNormalThreshold() {
        return config().getLong("rvc_normal_threshold");
    }

    public long getRvcCountdownThreshold() {
        return config().getLong("rvc_countdown_threshold");
    }

    public long getRvcLikeThreshold() {
        return config().getLong("rvc_like_threshold");
    }

    public long getRvcPcThreshold() {
        return config().getLong("rvc_pc_threshold");
    }

    public long getRvcFeeThreshold() {
        return config().getLong("rvc_fee_threshold");
    }

    public boolean isUseSecondaryThreshold() {
        return config().getBoolean("rvc_use_secondary_threshold");
    }

    public long getMatchSeconds() {
        return config().getLong("rvc_match_seconds");
    }
}
