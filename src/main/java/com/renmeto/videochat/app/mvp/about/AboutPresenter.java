package com.renmeto.videochat.app.mvp.about;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.util.ActivityNavigator;

/**
 * Presenter of the about and settings pages: shows the installed version on start and logs out.
 */
public class AboutPresenter {
    private Activity activity;
    private AboutView view;
    private long packageInfo;

    public AboutPresenter(Activity activity, AboutView view) {
        this.activity = activity;
        this.view = view;
    }

    public void init() {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            packageInfo = info.lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = 0;
        }
    }

    public void onStart() {
        if (view != null) {
            view.showVersion(packageInfo);
        }
    }

    public void onStop() {
    }

    public void logOut() {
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
}
