package com.renmeto.videochat.app.util.renderer;

import android.content.Context;
import android.view.TextureView;

/**
 * The view the remote video is drawn on (by RemoteRenderer).
 */
public class GLTextureView2 extends TextureView {

    public GLTextureView2(Context context) {
        super(context);
    }

    /**
     * A TextureView is composed in the view hierarchy like any view, so there is no separate
     * surface layer to order; these keep the SurfaceView calls of the callers.
     */
    public void setZOrderOnTop(boolean onTop) {
    }

    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
    }
}
