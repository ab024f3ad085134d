package com.renmeto.videochat.app.mvp.nearby.listener;

import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.mvp.nearby.fragment.NearbyMainFragment;

/**
 * The nearby main page's permission callback on its host activity (set in onViewCreated and
 * onViewDidAppear, cleared in onDestroy): a granted camera opens the preview, a granted location
 * reloads the nearby list.
 */
public class NearbyLifecycleListener implements BaseActivity.PermissionCallback {

    private final NearbyMainFragment fragment;

    public NearbyLifecycleListener(NearbyMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCameraPermissionGranted() {
        fragment.openCamera();
    }

    @Override
    public void onLocationPermissionGranted() {
        fragment.onRefreshRequested();
    }
}
