// Stand-in for the FaceUnity beauty SDK (com.faceunity.core, a native camera renderer, not served): camera settings. Fields b (facing), d (width) and e
// (height) keep the obfuscated names the renderer writes.
package com.faceunity.core.entity;

import com.faceunity.core.enumeration.CameraFacingEnum;

public class FUCameraConfig {
    public CameraFacingEnum b = CameraFacingEnum.CAMERA_FRONT;
    public int d = 1280;
    public int e = 720;

    public void setCameraWidth(int width) {
        d = width;
    }

    public void setCameraHeight(int height) {
        e = height;
    }
}
