package com.renmeto.videochat.app.mvp.setusername;

import android.app.Activity;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.util.ActivityNavigator;

import callback.ResultCallback;
import callback.UserCallbacks;

/**
 * Loads the current user's name, checks each edit and stores the chosen name on the current user.
 */
public class SetUsernamePresenterImpl implements SetUsernamePresenter {

    private static final String USERNAME_PATTERN = "[A-Za-z0-9_.]{3,20}";

    private Activity activity;
    private SetUsernameView view;
    private OldUser currentUser;

    public SetUsernamePresenterImpl(Activity activity, SetUsernameView view) {
        this.activity = activity;
        this.view = view;
    }

    private boolean isUnavailable() {
        return ActivityNavigator.isActivityInvalid(activity) || view == null;
    }

    @Override
    public void loadUserInfo() {
        CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
            @Override
            public void onUserLoaded(OldUser user) {
                currentUser = user;
                if (isUnavailable()) return;
                view.showUserInfo(user);
            }
        });
    }

    @Override
    public void onUsernameChanged(String userName) {
        if (isUnavailable()) return;
        if (userName.matches(USERNAME_PATTERN)) {
            view.showUsernameValid();
        } else {
            view.showUsernameInvalid();
        }
    }

    @Override
    public void saveUsername(String userName) {
        if (currentUser == null || !userName.matches(USERNAME_PATTERN)) return;
        currentUser.setUserName(userName);
        CurrentUserHelper.getInstance().set(currentUser, new ResultCallback<OldUser>() {
            @Override
            public void onFinished(OldUser result) {
                if (isUnavailable()) return;
                activity.finish();
            }

            @Override
            public void onError(String message) {
                if (isUnavailable()) return;
                view.showUsernameInvalid();
            }
        });
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        activity = null;
        view = null;
    }
}
