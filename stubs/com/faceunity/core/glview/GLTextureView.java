// Stand-in for the FaceUnity beauty SDK (com.faceunity.core, a native camera renderer, not served): a TextureView that would run the renderer on a GL thread. No GL
// runs here, so the renderer is kept but never called. Members keep the obfuscated names the app calls: l() and k()
// resume and pause, m queues a GL-thread task (dropped: there is no GL thread), n() asks for a frame.
package com.faceunity.core.glview;

import android.content.Context;
import android.opengl.EGLConfig;
import android.util.AttributeSet;
import android.view.TextureView;

public class GLTextureView extends TextureView {
    private Renderer renderer;

    public interface Renderer {
        void onSurfaceCreated(EGLConfig config);

        void onSurfaceChanged(int width, int height);

        void onDrawFrame();
    }

    public GLTextureView(Context context) {
        super(context);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEGLContextClientVersion(int version) {
    }

    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
    }

    public void setRenderMode(int renderMode) {
    }

    public void l() {
    }

    public void k() {
    }

    public void m(Runnable event) {
    }

    public void n() {
    }
}
