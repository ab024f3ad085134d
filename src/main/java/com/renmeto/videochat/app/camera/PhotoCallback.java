package com.renmeto.videochat.app.camera;

import java.io.File;

/**
 * Told of the photo CameraRenderer saved from a preview frame after requestScreenshot.
 */
public interface PhotoCallback {
    void onPhotoSaved(File photo);
}
