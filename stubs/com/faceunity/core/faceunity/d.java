// Stand-in for the FaceUnity beauty SDK (com.faceunity.core, a native camera renderer, not served): the SDK's registration, under the obfuscated names the app
// calls (d.c registers). Registration is the SDK's licence check, and it always refuses here.
package com.faceunity.core.faceunity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.faceunity.core.callback.OperateCallback;

public final class d {
    static final int ERR_LICENCE_REFUSED = 10001;

    private d() {
    }

    public static void c(Context context, byte[] auth, OperateCallback callback) {
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onFail(ERR_LICENCE_REFUSED, "licence refused: FaceUnity is a stand-in"));
    }
}
