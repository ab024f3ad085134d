package com.core.faceu.camera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.faceunity.core.camera.FUCameraPreviewData;
import com.faceunity.core.entity.FUCameraConfig;
import com.faceunity.core.enumeration.CameraFacingEnum;
import com.faceunity.core.listener.OnFUCameraListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The one device camera CameraRenderer draws from: opens the configured facing at the configured
 * size, previews into the renderer's OES texture and hands every NV21 frame to the listener.
 */
public class CameraController {
    private static final Logger logger = LoggerFactory.getLogger(CameraController.class);
    private static final CameraController INSTANCE = new CameraController();

    private Camera camera;
    private SurfaceTexture surfaceTexture;
    private FUCameraConfig config;
    private int textureId;
    private OnFUCameraListener listener;
    private CameraFacingEnum facing = CameraFacingEnum.CAMERA_FRONT;

    public static CameraController getInstance() {
        return INSTANCE;
    }

    public synchronized void openCamera(FUCameraConfig config, int textureId, OnFUCameraListener listener) {
        this.config = config;
        this.textureId = textureId;
        this.listener = listener;
        this.facing = config.b;
        startCamera();
    }

    public synchronized SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public synchronized void stopCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }

    public synchronized void switchCamera() {
        facing = facing == CameraFacingEnum.CAMERA_FRONT ? CameraFacingEnum.CAMERA_BACK : CameraFacingEnum.CAMERA_FRONT;
        if (camera != null) {
            stopCamera();
            startCamera();
        }
    }

    private void startCamera() {
        stopCamera();
        int wanted = facing == CameraFacingEnum.CAMERA_FRONT ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        int id = -1;
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                id = i;
                break;
            }
        }
        if (id < 0) {
            logger.warn("no camera facing {}", facing);
            return;
        }
        try {
            camera = Camera.open(id);
            final int orientation = info.orientation;
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewSize(config.d, config.e);
            camera.setParameters(parameters);
            final Camera.Size size = camera.getParameters().getPreviewSize();
            final CameraFacingEnum frameFacing = facing;
            surfaceTexture = new SurfaceTexture(textureId);
            camera.setPreviewTexture(surfaceTexture);
            camera.setPreviewCallback((data, cam) -> {
                if (listener != null) {
                    listener.a(new FUCameraPreviewData(data, frameFacing, orientation, size.width, size.height));
                }
            });
            camera.startPreview();
        } catch (Exception e) {
            logger.warn("camera open failed", e);
            stopCamera();
        }
    }
}
