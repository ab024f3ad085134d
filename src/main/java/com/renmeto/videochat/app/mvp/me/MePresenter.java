package com.renmeto.videochat.app.mvp.me;

import android.app.Activity;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.util.ActivityNavigator;

import callback.UserCallbacks;

/**
 * Loads the signed-in user for the me page, has it fetched again from the server, and logs out.
 */
public class MePresenter {

    private Activity activity;
    private MeView view;

    public MePresenter(Activity activity, MeView view) {
        this.activity = activity;
        this.view = view;
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void refreshUserInfo() {
        CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
            @Override
            public void onUserLoaded(OldUser user) {
                if (isViewGone() || user == null) {
                    return;
                }
                view.showUserInfo(user);
            }
        });
    }

    public void refreshUserStatus() {
        CurrentUserHelper.getInstance().refresh();
    }

    public void logout() {
        CurrentUserHelper.getInstance().logout();
        if (activity != null && !ActivityNavigator.isActivityInvalid(activity)) {
            activity.finish();
            ActivityNavigator.openLoginClearTask(activity);
        }
    }

    public void onDestroy() {
        view = null;
        activity = null;
    }

    private boolean isViewGone() {
        return view == null || activity == null || activity.isFinishing();
    }
}
