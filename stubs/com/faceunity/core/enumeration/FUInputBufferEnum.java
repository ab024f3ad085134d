// Stand-in for the FaceUnity beauty SDK (com.faceunity.core, a native camera renderer, not served): camera buffer formats.
package com.faceunity.core.enumeration;

public enum FUInputBufferEnum {
    FU_FORMAT_NV21_BUFFER,
    FU_FORMAT_YUV_BUFFER,
    FU_FORMAT_RGBA_BUFFER
}
