// Stand-in for the FaceUnity beauty SDK (com.faceunity.core, a native camera renderer, not served): where the picture comes from, under the obfuscated
// name the app uses.
package o7;

public enum d {
    EXTERNAL_INPUT_TYPE_CAMERA,
    EXTERNAL_INPUT_TYPE_IMAGE,
    EXTERNAL_INPUT_TYPE_VIDEO
}
