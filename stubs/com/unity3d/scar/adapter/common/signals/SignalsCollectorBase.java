// Stand-in for the Unity Ads SCAR signals adapter (com.unity3d.scar, an ad service not rebuilt): base of a signals collector; f(format), under the short name the app calls, names a request.
package com.unity3d.scar.adapter.common.signals;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

import adtype.AdType;

public abstract class SignalsCollectorBase implements ISignalCollector {
    private static final AtomicInteger REQUESTS = new AtomicInteger();

    public String f(AdType format) {
        return format.name().toLowerCase(java.util.Locale.ROOT) + "_" + REQUESTS.incrementAndGet();
    }
}
