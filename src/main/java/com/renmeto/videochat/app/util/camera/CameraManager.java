package com.renmeto.videochat.app.util.camera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The one camera the preview views share (front camera first), shown into the SurfaceTexture they
 * hand over; its size, frames and orientation go to the registered callbacks.
 */
public final class CameraManager {

    private static final Logger logger = LoggerFactory.getLogger(CameraManager.class);
    private static final CameraManager INSTANCE = new CameraManager();

    private final List<CameraCallback> callbacks = new CopyOnWriteArrayList<>();
    private Camera camera;
    private boolean usingFrontCamera = true;
    private boolean previewing;

    private CameraManager() {
    }

    public static CameraManager getInstance() {
        return INSTANCE;
    }

    public void addCallback(CameraCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(CameraCallback callback) {
        callbacks.remove(callback);
    }

    public synchronized void startPreview(SurfaceTexture texture) {
        if (texture == null) {
            return;
        }
        try {
            if (camera == null) {
                openCamera();
            }
            camera.setPreviewTexture(texture);
            if (previewing) {
                return;
            }
            Camera.Size size = camera.getParameters().getPreviewSize();
            for (CameraCallback callback : callbacks) {
                callback.onCameraOrientation(orientationOf(Camera.CameraInfo.CAMERA_FACING_FRONT),
                        orientationOf(Camera.CameraInfo.CAMERA_FACING_BACK));
                callback.onBeforeStartPreview(size.width, size.height, usingFrontCamera);
            }
            camera.setPreviewCallback((data, cam) -> {
                for (CameraCallback callback : callbacks) {
                    callback.onPreviewFrame(data, size.width, size.height);
                }
            });
            camera.startPreview();
            previewing = true;
        } catch (IOException | RuntimeException e) {
            logger.warn("camera preview failed", e);
            stopPreview(true, false);
        }
    }

    /** Shows the running preview into a new texture (the view made a new one). */
    public synchronized void updatePreviewTexture(SurfaceTexture texture) {
        if (camera == null || texture == null) {
            return;
        }
        try {
            camera.setPreviewTexture(texture);
        } catch (IOException e) {
            logger.warn("camera texture failed", e);
        }
    }

    /**
     * Stops the preview; unless forced, only when at most one callback still listens. The camera
     * stays open when keepOpen is set.
     */
    public synchronized void stopPreview(boolean force, boolean keepOpen) {
        if (camera == null || (!force && callbacks.size() > 1)) {
            return;
        }
        camera.setPreviewCallback(null);
        camera.stopPreview();
        previewing = false;
        if (!keepOpen) {
            camera.release();
            camera = null;
        }
    }

    private void openCamera() {
        int facing = usingFrontCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                camera = Camera.open(i);
                return;
            }
        }
        camera = Camera.open();
        usingFrontCamera = false;
    }

    private static int orientationOf(int facing) {
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return info.orientation;
            }
        }
        return 0;
    }
}
