// Stand-in for the risk SDK's native helper (com.telriren.android.shell, a JNI licence/risk library that can't load
// here): every call is refused and answers null, as when the native library rejects the app.
package com.telriren.android.shell.common;

public final class HelperJNI {
    private HelperJNI() {
    }

    public static Object P₣PP₣P₣₣₱P₣₣P₣(int command, Object[] args) {
        return null;
    }
}
