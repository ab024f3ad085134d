// Stand-in for the FaceUnity beauty SDK (com.faceunity.core, a native camera renderer, not served): GL texture helpers and the crop matrix. There is no GL
// here, so textures are never made (id 0). a(...) keeps the obfuscated name the renderer calls.
package com.faceunity.core.utils;

import android.graphics.Bitmap;
import android.opengl.Matrix;

public class GlUtil {
    public static int createTextureObject(int textureTarget) {
        return 0;
    }

    public static int createImageTexture(Bitmap bitmap) {
        return 0;
    }

    public static void deleteTextures(int[] textureIds) {
    }

    public static float[] a(int viewWidth, int viewHeight, int textureWidth, int textureHeight) {
        return a((float) viewWidth, (float) viewHeight, textureWidth, textureHeight);
    }

    /** An MVP matrix that scales the texture to cover the view, cropping what overflows. */
    public static float[] a(float viewWidth, float viewHeight, int textureWidth, int textureHeight) {
        float[] mvp = new float[16];
        Matrix.setIdentityM(mvp, 0);
        if (viewWidth <= 0 || viewHeight <= 0 || textureWidth <= 0 || textureHeight <= 0) {
            return mvp;
        }
        float viewRatio = viewWidth / viewHeight;
        float textureRatio = (float) textureWidth / textureHeight;
        if (textureRatio > viewRatio) {
            Matrix.scaleM(mvp, 0, textureRatio / viewRatio, 1f, 1f);
        } else {
            Matrix.scaleM(mvp, 0, 1f, viewRatio / textureRatio, 1f);
        }
        return mvp;
    }
}
