package com.renmeto.videochat.app.util.camera;

/**
 * Hears the shared camera of {@link CameraManager}: its preview size before the preview starts, each
 * preview frame (NV21) and the sensor orientation of the front and back cameras.
 */
public abstract class CameraCallback {

    public abstract void onBeforeStartPreview(int width, int height, boolean usingFrontCamera);

    public abstract void onPreviewFrame(byte[] data, int width, int height);

    public abstract void onCameraOrientation(int frontOrientation, int backOrientation);
}
