// Stand-in for the Unity Ads SCAR signals adapter (com.unity3d.scar, an ad service not rebuilt), under the obfuscated names the app files use: one signal's result: a(requestId, query, queryInfo) on success.
package com.unity3d.scar.adapter.common.signals;

public interface a_2 {
    void a(String requestId, String query, Object queryInfo);

    void onFailure(String error);
}
