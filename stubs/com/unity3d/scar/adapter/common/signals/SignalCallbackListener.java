// Stand-in for the Unity Ads SCAR signals adapter (com.unity3d.scar, an ad service not rebuilt): the signal callback that reports into a dispatch group.
package com.unity3d.scar.adapter.common.signals;

public class SignalCallbackListener<T> implements ISignalCallbackListener {
    private final com.unity3d.scar.adapter.common.DispatchGroup dispatchGroup;
    private final ISignalCollectionListener listener;

    public SignalCallbackListener(com.unity3d.scar.adapter.common.DispatchGroup dispatchGroup, ISignalCollectionListener listener) {
        this.dispatchGroup = dispatchGroup;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String requestId, String query, Object queryInfo) {
    }

    @Override
    public void onFailure(String error) {
    }
}
