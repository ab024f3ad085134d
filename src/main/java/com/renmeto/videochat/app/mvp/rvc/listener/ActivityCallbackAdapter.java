/*
 * Forwards five permission and connection events from BaseAgoraActivity to the host view: media
 * ready, camera granted, permission changed, Bluetooth result and ready to connect. The other nine
 * callbacks do nothing, and every forwarded call goes to the single host passed in at
 * construction.
 */
package com.renmeto.videochat.app.mvp.rvc.listener;

import com.renmeto.videochat.app.mvp.common.BaseAgoraActivity;
import com.renmeto.videochat.app.mvp.videocall2.VideoChatHostView;

/**
 * adapter for {@link VideoChatHostView}
 */
public class ActivityCallbackAdapter implements BaseAgoraActivity.PermissionListener {

    private VideoChatHostView presenter;

    public ActivityCallbackAdapter(VideoChatHostView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLocationResult() {

    }

    @Override
    public void onAudioGranted() {

    }

    @Override
    public void onLocationAllowed() {

    }

    @Override
    public void onMediaReady() {
        presenter.onAgoraPermissionReady();
    }

    @Override
    public void onAudioNeverAsk() {

    }

    @Override
    public void onCameraGranted() {
        presenter.showCamera();
    }

    @Override
    public void onAudioDenied() {

    }

    @Override
    public void onPermissionChanged() {
        presenter.onAgoraPermissionChanged();
    }

    /**
     * A Bluetooth result is reported to the host as onPcRvcRequested.
     */
    @Override
    public void onBluetoothResult() {
        presenter.onPcRvcRequested();
    }

    @Override
    public void onLocationNeverAsk() {

    }

    @Override
    public void onMediaDenied() {

    }

    @Override
    public void onLocationDenied() {

    }

    @Override
    public void onCameraNeverAsk() {

    }

    /**
     * Ready to connect is handed on as the host's retry.
     */
    @Override
    public void onReadyToConnect() {
        presenter.onRetry();
    }
}
