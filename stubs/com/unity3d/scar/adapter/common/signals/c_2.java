// Stand-in for the Unity Ads SCAR signals adapter (com.unity3d.scar, an ad service not rebuilt), under the obfuscated names the app files use: a signals collector: d(...) collects for a format, e(...) for one request id.
package com.unity3d.scar.adapter.common.signals;

import android.content.Context;

import adtype.AdType;

public interface c_2 {
    void d(Context context, AdType format, com.unity3d.scar.adapter.common.a_2 dispatchGroup, f_2 listener);

    void e(Context context, String requestId, AdType format, com.unity3d.scar.adapter.common.a_2 dispatchGroup, f_2 listener);
}
