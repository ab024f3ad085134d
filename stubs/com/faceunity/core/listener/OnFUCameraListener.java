// Stand-in for the FaceUnity beauty SDK (com.faceunity.core, a native camera renderer, not served): receives camera preview frames (a, as the app implements it).
package com.faceunity.core.listener;

public interface OnFUCameraListener {
    void a(com.faceunity.core.camera.FUCameraPreviewData previewData);
}
