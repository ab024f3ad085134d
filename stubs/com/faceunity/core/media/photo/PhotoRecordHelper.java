// Stand-in for the FaceUnity beauty SDK (com.faceunity.core, a native camera renderer, not served): reads a texture back into a small bitmap for the blurred
// still. There is no GL here, so nothing is read back.
package com.faceunity.core.media.photo;

public class PhotoRecordHelper {
    private final OnPhotoRecordingListener listener;

    public PhotoRecordHelper(OnPhotoRecordingListener listener) {
        this.listener = listener;
    }

    public void sendRecordingData(int textureId, float[] textureMatrix, float[] mvpMatrix, int width, int height) {
    }
}
