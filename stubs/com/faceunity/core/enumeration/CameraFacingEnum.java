// Stand-in for the FaceUnity beauty SDK (com.faceunity.core, a native camera renderer, not served): camera facings.
package com.faceunity.core.enumeration;

public enum CameraFacingEnum {
    CAMERA_FRONT,
    CAMERA_BACK
}
