// Stand-in for the FaceUnity beauty SDK (com.faceunity.core, a native camera renderer, not served): picture rotations and flips.
package com.faceunity.core.enumeration;

public enum FUTransformMatrixEnum {
    CCROT0,
    CCROT0_FLIPVERTICAL,
    CCROT90,
    CCROT90_FLIPHORIZONTAL,
    CCROT90_FLIPVERTICAL,
    CCROT180,
    CCROT270
}
