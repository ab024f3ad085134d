// Stand-in for the FaceUnity beauty SDK (com.faceunity.core, a native camera renderer, not served): input texture kinds.
package com.faceunity.core.enumeration;

public enum FUInputTextureEnum {
    FU_ADM_FLAG_COMMON_TEXTURE,
    FU_ADM_FLAG_EXTERNAL_OES_TEXTURE
}
