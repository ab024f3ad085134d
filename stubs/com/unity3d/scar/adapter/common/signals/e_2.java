// Stand-in for the Unity Ads SCAR signals adapter (com.unity3d.scar, an ad service not rebuilt), under the obfuscated names the app files use: base of a signals collector; f(format) names a request.
package com.unity3d.scar.adapter.common.signals;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

import adtype.AdType;

public abstract class e_2 implements ISignalCollector {
    private static final AtomicInteger REQUESTS = new AtomicInteger();

    public String f(AdType format) {
        return format.name().toLowerCase(java.util.Locale.ROOT) + "_" + REQUESTS.incrementAndGet();
    }
}
