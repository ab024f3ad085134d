package com.renmeto.videochat.app.util.renderer;

import android.graphics.Bitmap;
import android.media.FaceDetector;

import com.renmeto.videochat.app.helper.billing.ResultCallback;
import com.renmeto.videochat.app.util.ThreadExecutor;

import java.nio.ByteBuffer;

/**
 * Checks the remote video for a face: while started, the next RGBA frame is searched with the
 * platform FaceDetector and the callback told whether a face was there; then it stops again.
 */
public class FaceDetectorProxy {

    private ResultCallback<Boolean> callback;
    private volatile boolean running;

    public void setCallback(ResultCallback<Boolean> callback) {
        this.callback = callback;
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    /**
     * True when the frame was taken for the check (it is then not rendered).
     */
    public boolean processFrame(ByteBuffer rgba, int width, int height, int rotation) {
        if (!running) {
            return false;
        }
        running = false;
        Bitmap frame = RemoteRenderer.toBitmap(rgba, width, height, rotation);
        // FaceDetector wants an RGB_565 bitmap of even width.
        int evenWidth = frame.getWidth() - (frame.getWidth() % 2);
        Bitmap rgb565 = Bitmap.createBitmap(frame, 0, 0, Math.max(2, evenWidth), frame.getHeight())
                .copy(Bitmap.Config.RGB_565, false);
        FaceDetector.Face[] faces = new FaceDetector.Face[1];
        int found = new FaceDetector(rgb565.getWidth(), rgb565.getHeight(), 1).findFaces(rgb565, faces);
        ResultCallback<Boolean> current = callback;
        if (current != null) {
            ThreadExecutor.runOnMainThread(() -> current.onResult(found > 0));
        }
        return true;
    }
}
