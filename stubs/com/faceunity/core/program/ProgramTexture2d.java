// Stand-in for the FaceUnity beauty SDK (com.faceunity.core, a native camera renderer, not served): a GL program that draws a 2D texture
// (drawFrame draws, release frees it). There is no GL here, so it draws nothing.
package com.faceunity.core.program;

public class ProgramTexture2d {
    public void drawFrame(int textureId, float[] textureMatrix, float[] mvpMatrix) {
    }

    public void release() {
    }
}
