// Stand-in for the FaceUnity beauty SDK (com.faceunity.core, a native camera renderer, not served): one camera preview frame (FUCameraPreviewData); its members keep the
// obfuscated names the renderer calls: a() the NV21 bytes, b() the facing, c() the camera orientation, d() height, e() width.
package com.faceunity.core.camera;

import com.faceunity.core.enumeration.CameraFacingEnum;

public class FUCameraPreviewData {
    private final byte[] buffer;
    private final CameraFacingEnum facing;
    private final int orientation;
    private final int width;
    private final int height;

    public FUCameraPreviewData(byte[] buffer, CameraFacingEnum facing, int orientation, int width, int height) {
        this.buffer = buffer;
        this.facing = facing;
        this.orientation = orientation;
        this.width = width;
        this.height = height;
    }

    public byte[] a() {
        return buffer;
    }

    public CameraFacingEnum b() {
        return facing;
    }

    public int c() {
        return orientation;
    }

    public int d() {
        return height;
    }

    public int e() {
        return width;
    }
}
