// Stand-in for the Unity Ads SCAR signals adapter (com.unity3d.scar, an ad service not rebuilt), under the obfuscated names the app files use: the signal callback that reports into a dispatch group.
package com.unity3d.scar.adapter.common.signals;

public class d<T> implements a_2 {
    private final com.unity3d.scar.adapter.common.a_2 dispatchGroup;
    private final f_2 listener;

    public d(com.unity3d.scar.adapter.common.a_2 dispatchGroup, f_2 listener) {
        this.dispatchGroup = dispatchGroup;
        this.listener = listener;
    }

    @Override
    public void a(String requestId, String query, Object queryInfo) {
    }

    @Override
    public void onFailure(String error) {
    }
}
