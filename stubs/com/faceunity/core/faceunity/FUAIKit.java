// Stand-in for the FaceUnity beauty SDK (com.faceunity.core, a native camera renderer, not served): the face tracker; no
// model runs here, so no face is ever tracked.
package com.faceunity.core.faceunity;

import com.faceunity.core.enumeration.FUAITypeEnum;

public final class FUAIKit {
    private static final FUAIKit INSTANCE = new FUAIKit();

    private FUAIKit() {
    }

    public static FUAIKit getInstance() {
        return INSTANCE;
    }

    public void loadAIProcessor(String bundlePath, FUAITypeEnum type) {
    }

    public void setFaceDelayLeaveEnable(boolean enable) {
    }

    public void faceProcessorSetFaceLandmarkQuality(int quality) {
    }

    public void setMaxFaces(int maxFaces) {
    }

    /** The number of faces tracked in the last frame. */
    public int isTracking() {
        return 0;
    }
}
