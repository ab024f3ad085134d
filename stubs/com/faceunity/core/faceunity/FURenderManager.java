// Stand-in for the FaceUnity beauty SDK (com.faceunity.core, a native camera renderer, not served): the SDK's registration,
// which is its licence check: it always refuses here.
package com.faceunity.core.faceunity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.faceunity.core.callback.OperateCallback;

public final class FURenderManager {
    static final int ERR_LICENCE_REFUSED = 10001;

    private FURenderManager() {
    }

    public static void registerFURender(Context context, byte[] auth, OperateCallback callback) {
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onFail(ERR_LICENCE_REFUSED, "licence refused: FaceUnity is a stand-in"));
    }
}
