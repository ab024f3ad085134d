package com.renmeto.videochat.app.util.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.renmeto.videochat.app.util.ThreadExecutor;
import com.renmeto.videochat.app.util.renderer.filter.ImageFilter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Draws the remote video's RGBA frames on a GLTextureView2, through the filter set (a blur while
 * the match is blurred), and keeps the last frame for screenshots.
 */
public class RemoteRenderer {

    private static final Logger logger = LoggerFactory.getLogger(RemoteRenderer.class);

    public interface ScreenshotCallback {
        void onCaptured(File file);
    }

    private final GLTextureView2 view;
    private volatile ImageFilter filter;
    private Bitmap lastFrame;

    public RemoteRenderer(GLTextureView2 view) {
        this.view = view;
    }

    public void setFilter(ImageFilter filter) {
        this.filter = filter;
    }

    /**
     * Draws one frame scaled to the view; rotation is the frame's clockwise rotation in degrees.
     */
    public void renderFrame(ByteBuffer rgba, int width, int height, int rotation) {
        Bitmap frame = toBitmap(rgba, width, height, rotation);
        ImageFilter current = filter;
        if (current != null) {
            frame = current.apply(frame);
        }
        synchronized (this) {
            lastFrame = frame;
        }
        if (!view.isAvailable()) {
            return;
        }
        Canvas canvas = view.lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            canvas.drawBitmap(frame, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
        } finally {
            view.unlockCanvasAndPost(canvas);
        }
    }

    /**
     * The frame upright: width and height are the rotated ones, the buffer holds the frame as
     * captured.
     */
    static Bitmap toBitmap(ByteBuffer rgba, int width, int height, int rotation) {
        boolean swap = rotation % 180 != 0;
        int bufferWidth = swap ? height : width;
        int bufferHeight = swap ? width : height;
        Bitmap frame = Bitmap.createBitmap(bufferWidth, bufferHeight, Bitmap.Config.ARGB_8888);
        rgba.rewind();
        frame.copyPixelsFromBuffer(rgba);
        if (rotation == 0) {
            return frame;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(frame, 0, 0, bufferWidth, bufferHeight, matrix, true);
    }

    /**
     * Saves the last frame as a JPEG (the path relative to the app's screenshot folder) and hands
     * the file over on the main thread; nothing happens before the first frame.
     */
    public void takeScreenshot(int type, String savePath, ScreenshotCallback callback) {
        Bitmap frame;
        synchronized (this) {
            frame = lastFrame;
        }
        if (frame == null) {
            return;
        }
        File file = new File(savePath);
        if (!file.isAbsolute()) {
            File dir = new File(view.getContext().getCacheDir(), "screenshot");
            dir.mkdirs();
            file = new File(dir, savePath);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            logger.error("takeScreenshot failed", e);
            return;
        }
        File saved = file;
        ThreadExecutor.runOnMainThread(() -> callback.onCaptured(saved));
    }
}
