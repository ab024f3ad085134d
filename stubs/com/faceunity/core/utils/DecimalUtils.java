// Stand-in for the FaceUnity beauty SDK (com.faceunity.core, a native camera renderer, not served): array helper the renderer calls (copyArray copies a matrix).
package com.faceunity.core.utils;

public class DecimalUtils {
    public static float[] copyArray(float[] matrix) {
        return matrix == null ? null : matrix.clone();
    }
}
