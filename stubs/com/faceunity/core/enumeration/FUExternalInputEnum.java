// Stand-in for the FaceUnity beauty SDK (com.faceunity.core, a native camera renderer, not served): where the picture comes from.
package com.faceunity.core.enumeration;

public enum FUExternalInputEnum {
    EXTERNAL_INPUT_TYPE_CAMERA,
    EXTERNAL_INPUT_TYPE_IMAGE,
    EXTERNAL_INPUT_TYPE_VIDEO
}
