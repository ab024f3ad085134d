// Stand-in for the Unity Ads SCAR signals adapter (com.unity3d.scar, an ad service not rebuilt): one signal's result, onSuccess(requestId, query, queryInfo) or onFailure(error).
package com.unity3d.scar.adapter.common.signals;

public interface ISignalCallbackListener {
    void onSuccess(String requestId, String query, Object queryInfo);

    void onFailure(String error);
}
