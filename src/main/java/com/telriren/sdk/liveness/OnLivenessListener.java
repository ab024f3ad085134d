package com.telriren.sdk.liveness;

import com.telriren.sdk.liveness.constants.STLivenessStage;
import com.telriren.sdk.liveness.model.Location;
import com.telriren.sdk.liveness.model.STResult;

/**
 * What the liveness detector reports, on the main thread.
 */
public interface OnLivenessListener {
    void onInit(STResult result);

    void onUpdateFaceCount(int faceCount);

    void onUpdateFaceRect(Location[] faceRect);

    void onUpdateQualityStatus(int status);

    void onUpdateStage(STLivenessStage stage);

    /** type 1: the first video for the server, 2: the second; the answer goes to callback. */
    void uploadData(int type, byte[] video, OnlineCallback callback);

    void onResult(STResult result);

    void onOptionalServerResult(STResult result);
}
