// Stand-in for TopOn/AnyThink ads (com.anythink, an ad service not rebuilt): shared by the stand-in's ad formats: every load ends in no fill, on the main thread.
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;

public final class StandInAds {
    private StandInAds() {
    }

    public static AdError noFill() {
        return AdError.noFill();
    }

    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
