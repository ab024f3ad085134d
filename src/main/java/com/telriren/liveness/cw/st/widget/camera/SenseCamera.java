package com.telriren.liveness.cw.st.widget.camera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import java.io.IOException;
import java.util.List;

/**
 * The front camera of the liveness screen, previewing NV21 frames of about 640x480.
 */
public class SenseCamera {
    private Camera camera;
    private int previewWidth = 640;
    private int previewHeight = 480;
    private int rotation = 270;
    private Camera.PreviewCallback previewCallback;

    @SuppressWarnings("deprecation")
    public void open() throws IOException {
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                id = i;
                break;
            }
        }
        try {
            camera = Camera.open(id);
        } catch (RuntimeException e) {
            throw new IOException("camera unavailable", e);
        }
        if (camera == null) {
            throw new IOException("camera unavailable");
        }
        Camera.getCameraInfo(id, info);
        rotation = info.orientation;
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null && !sizes.isEmpty()) {
            Camera.Size best = sizes.get(0);
            for (Camera.Size size : sizes) {
                if (Math.abs(size.width - 640) + Math.abs(size.height - 480) < Math.abs(best.width - 640) + Math.abs(best.height - 480)) {
                    best = size;
                }
            }
            previewWidth = best.width;
            previewHeight = best.height;
            parameters.setPreviewSize(previewWidth, previewHeight);
            camera.setParameters(parameters);
        }
    }

    /** Where the preview frames go. */
    public void setPreviewCallback(Camera.PreviewCallback callback) {
        this.previewCallback = callback;
    }

    public void startPreview(SurfaceTexture texture) throws IOException {
        if (camera == null) {
            throw new IOException("camera not open");
        }
        camera.setPreviewTexture(texture);
        camera.setPreviewCallback(previewCallback);
        camera.startPreview();
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public int getRotation() {
        return rotation;
    }

    public void release() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
