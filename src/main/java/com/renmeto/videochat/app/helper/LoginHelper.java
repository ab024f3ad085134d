/*
 * A singleton that runs post-login tracking. On every login it sets the Firebase Analytics user
 * id, logs the user profile, and passes the user with the stored latitude and longitude to
 * DwhTracker.createDwhUser. New registrations also log a SIGNUP_LOGIN event carrying the login
 * source and a NEW_SIGNUP_USER event. reset and clear do nothing.
 */
package com.renmeto.videochat.app.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.util.AppConfigHelper;
import com.renmeto.videochat.app.util.AppsFlyerTracker;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.placeholder.Placeholder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoginHelper {
    private static final Logger logger = LoggerFactory.getLogger(LoginHelper.class);
    private static final LoginHelper INSTANCE = new LoginHelper();

    private LoginHelper() {
    }

    public static LoginHelper getInstance() {
        return INSTANCE;
    }

    public void reset() {

    }

    public void clear() {

    }


    /**
     * source becomes the "method" parameter of SIGNUP_LOGIN. That event is sent only for new
     * registrations, so its "result" is always "new".
     */
    public void handleLoginSuccess(Activity activity, OldUser oldUser, String source) {

        FirebaseAnalytics.getInstance(CCApplication.getInstance()).setUserId(String.valueOf(oldUser.getUid()));
        AppConfigHelper.getInstance().logUserProfile(oldUser);

        String result;
        if (oldUser.isNewRegistration()) {
            result = "new";
        } else {
            result = "old";
        }

        TextUtils.isEmpty(Placeholder.INSTANCE.getText());

        if (oldUser.isNewRegistration()) {
            AppsFlyerTracker.getInstance().logEventWithParams("SIGNUP_LOGIN", "method", source, "result", result);
        }
        // Reads the coordinates last saved under these keys at the moment of login.
        float latitude = PreferenceStore.getDefaultInstance().getFloat("USER_LATITUDE");
        float longitude = PreferenceStore.getDefaultInstance().getFloat("USER_LONGITUDE");
        DwhTracker.getInstance().createDwhUser(oldUser, latitude, longitude);
        if (oldUser.isNewRegistration()) {
            AppConfigHelper.getInstance().logSimpleEvent("NEW_SIGNUP_USER");
        }

    }

}
