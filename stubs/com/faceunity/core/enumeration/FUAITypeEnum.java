// Stand-in for the FaceUnity beauty SDK (com.faceunity.core, a native camera renderer, not served): AI model kinds.
package com.faceunity.core.enumeration;

public enum FUAITypeEnum {
    FUAITYPE_FACEPROCESSOR,
    FUAITYPE_HUMAN_PROCESSOR
}
