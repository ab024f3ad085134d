/*
 * Raises an activity's window brightness for a session and restores it afterwards. start must run
 * before stop: start stores the activity, reads the system brightness setting (defaulting to 125
 * if it is absent) and applies level 200. stop reapplies the saved level and then drops the
 * activity reference.
 */
package com.telriren.liveness.cw.st.util;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

public class BrightnessController {

    private int originalBrightness;
    private Activity activity;

    public void start(Activity activity) {
        this.activity = activity;
        originalBrightness = getScreenBrightness();
        setScreenBrightness(200);
    }

    public void stop() {
        setScreenBrightness(originalBrightness);
        activity = null;
    }

    private void setScreenBrightness(int brightness) {
        if (activity != null) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // Window brightness is a fraction, so the 0–255 setting is divided by 255. For
            // example, 200 becomes about 0.784.
            float value = brightness / 255.0f;
            lp.screenBrightness = value;
            activity.getWindow().setAttributes(lp);
        }
    }

    private int getScreenBrightness() {
        if (activity != null) {
            android.content.ContentResolver cResolver = activity.getContentResolver();
            return Settings.System.getInt(cResolver, Settings.System.SCREEN_BRIGHTNESS, 125);
        }
        return 0;
    }
}
