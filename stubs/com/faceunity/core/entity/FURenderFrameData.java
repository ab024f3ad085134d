// Stand-in for the FaceUnity beauty SDK (com.faceunity.core, a native camera renderer, not served): per-frame matrices; c sets the output matrix, under the
// obfuscated name the renderer calls.
package com.faceunity.core.entity;

public class FURenderFrameData {
    private float[] outputMatrix;

    public void c(float[] matrix) {
        outputMatrix = matrix;
    }
}
