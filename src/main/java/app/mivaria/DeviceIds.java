package app.mivaria;

import java.util.UUID;

/**
 * Device and request identifiers of the ad kit. androidId caches Settings.Secure.ANDROID_ID.
 */
public final class DeviceIds {
    public static String androidId;
    private static String deviceId;

    private DeviceIds() {
    }

    /**
     * A random id made once per process and reused.
     */
    public static synchronized String getDeviceId() {
        if (deviceId == null) {
            deviceId = newId();
        }
        return deviceId;
    }

    public static String newId() {
        return UUID.randomUUID().toString();
    }
}
