// Stand-in for the Unity Ads SCAR signals adapter (com.unity3d.scar, an ad service not rebuilt): a signals collector (ISignalCollector); its members keep the obfuscated names the app files use: d(...) collects for a format, e(...) for one request id.
package com.unity3d.scar.adapter.common.signals;

import android.content.Context;

import adtype.AdType;

public interface ISignalCollector {
    void d(Context context, AdType format, com.unity3d.scar.adapter.common.DispatchGroup dispatchGroup, ISignalCollectionListener listener);

    void e(Context context, String requestId, AdType format, com.unity3d.scar.adapter.common.DispatchGroup dispatchGroup, ISignalCollectionListener listener);
}
