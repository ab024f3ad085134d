package com.telriren.liveness.cw.st.widget.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * Shows a SenseCamera's preview.
 */
public class SenseCameraPreview extends FrameLayout implements TextureView.SurfaceTextureListener {
    private final TextureView textureView;
    private SenseCamera camera;

    public SenseCameraPreview(Context context) {
        super(context);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void start(SenseCamera camera) throws IOException {
        this.camera = camera;
        if (textureView.isAvailable()) {
            camera.startPreview(textureView.getSurfaceTexture());
        }
    }

    /**
     * Maps a rectangle of this view onto the camera's preview frame (the view shows the frame
     * rotated to portrait and stretched to its size).
     */
    public Rect convertViewRectToCameraPreview(Rect viewRect) {
        if (camera == null || getWidth() == 0 || getHeight() == 0 || viewRect == null) {
            return viewRect;
        }
        boolean portrait = camera.getRotation() % 180 != 0;
        int frameW = portrait ? camera.getPreviewHeight() : camera.getPreviewWidth();
        int frameH = portrait ? camera.getPreviewWidth() : camera.getPreviewHeight();
        float sx = (float) frameW / getWidth();
        float sy = (float) frameH / getHeight();
        return new Rect(Math.round(viewRect.left * sx), Math.round(viewRect.top * sy),
                Math.round(viewRect.right * sx), Math.round(viewRect.bottom * sy));
    }

    /**
     * The frame shown now, or null before the preview runs; copy: a copy the caller may keep.
     */
    public Bitmap getCameraDrawingCache(boolean copy) {
        Bitmap bitmap = textureView.isAvailable() ? textureView.getBitmap() : null;
        return bitmap != null && copy ? bitmap.copy(Bitmap.Config.ARGB_8888, false) : bitmap;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (camera != null) {
            try {
                camera.startPreview(surface);
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
