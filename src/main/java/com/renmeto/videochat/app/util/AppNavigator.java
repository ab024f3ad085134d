package com.renmeto.videochat.app.util;

import android.app.Activity;

/**
 * Where a sign-in or sign-up page goes when it has been left in the background too long.
 */
public class AppNavigator {

    /**
     * Starts the app again from its splash screen, which signs in anew, and closes the page.
     * page: 1 the login page, 2 a register page (accessToken is the token it registers with).
     */
    public static void relaunch(Activity activity, String accessToken, int page) {
        if (ActivityNavigator.isActivityInvalid(activity)) {
            return;
        }
        ActivityNavigator.openWelcome();
        activity.finish();
    }
}
