// Stand-in for Agora's texture-backed frame buffer (io.agora.base, native, not served): no encoder reads the texture.
package io.agora.base;

import android.graphics.Matrix;
import android.opengl.EGLContext;
import android.os.Handler;

public class TextureBuffer implements VideoFrame.TextureBuffer {
    private final int width;
    private final int height;

    public TextureBuffer(EGLContext eglContext, int width, int height, Type type, int textureId,
                         Matrix transformMatrix, Handler toI420Handler, Object yuvConverter, Runnable releaseCallback) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
