package com.telriren.liveness.cw.api.device;

import android.content.Context;
import android.provider.Settings;

/**
 * The device id sent with the second liveness upload (ANDROID_ID, "" when unknown).
 */
public final class ApiDeviceIdProvider {
    private ApiDeviceIdProvider() {
    }

    public static String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
