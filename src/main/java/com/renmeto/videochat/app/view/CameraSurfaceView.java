package com.renmeto.videochat.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.renmeto.videochat.app.callback.DataCallback;
import com.renmeto.videochat.app.util.ThreadExecutor;
import com.renmeto.videochat.app.util.camera.CameraCallback;
import com.renmeto.videochat.app.util.camera.CameraManager;
import com.renmeto.videochat.app.util.gl.TextureProgram;

import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An extension of GLSurfaceView that uses a SurfaceTexture to display Camera
 * preview frames on the Surface.
 * <p>
 * The CameraSurfaceView class parents it's Renderer class which implements
 * {@link GLSurfaceView.Renderer} methods and executes OpenGL calls on each
 * frame.
 */
public class CameraSurfaceView extends GLSurfaceView {

    private static final Logger log = LoggerFactory.getLogger(CameraSurfaceView.class);
    private SurfaceTexture surfaceTexture;
    private CameraRenderer renderer;

    // Whether the camera preview should run while the view is active.
    private boolean previewEnabled = false;
    /**
     * This is written under the view's lock but also read in log calls without it.
     */
    private volatile boolean previewStarted;
    private PreviewCallback previewCallback;
    private int rotation;
    private int videoWidth;
    private int videoHeight;

    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public synchronized SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    @Override
    public void onPause() {
        log.debug("onPause: {}", CameraSurfaceView.this);
        // The preview is stopped before super.onPause pauses the GL thread. In onResume the GL
        // thread is resumed first so that the queued start event can run.
        if (previewEnabled) {
            stopPreview(true);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        log.debug("onResume: {}", CameraSurfaceView.this);
        super.onResume();
        if (previewEnabled) {
            startPreview();
        }
    }

    public void setListener(BitmapListener listener) {
        if (renderer != null) {
            renderer.setBitmapListener(listener);
        }
    }

    public synchronized void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        log.debug("surfaceCreated: {}", this);
        super.surfaceCreated(surfaceHolder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        log.debug("surfaceDestroyed: {}", this);
        // The preview stops whether or not it is enabled, because the surface it draws to is going
        // away.
        stopPreview(true);
        super.surfaceDestroyed(holder);
    }

    /**
     * Creates the renderer and sets up an OpenGL ES 2.0 context that renders
     * on demand.
     */
    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        log.debug("CameraSurfaceView:");
        renderer = new CameraRenderer(this);
        // The GLES version must be set before setRenderer, because setRenderer starts the GL
        // thread that creates the context.
        setEGLContextClientVersion(2);
        setRenderer(renderer);

        // Drawing still runs continuously once a frame is drawn, because onDrawFrame requests the
        // next render itself.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }


    /**
     * Stopping and starting again makes the camera bind to the current texture. This does nothing
     * while the preview is disabled.
     */
    private synchronized void restartPreview() {
        log.debug("restartPreview - {}, {}, {}", previewEnabled, previewStarted, this);
        if (previewEnabled) {
            stopPreview(true);
            startPreview();
        }
    }

    private synchronized void startPreview() {
        log.debug("startPreview({}) - {}", previewStarted, this);
        if (!previewStarted) {
            previewCallback = new PreviewCallback();

            // This runs later on the GL thread and reads the texture when it runs, not when it is
            // queued.
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    CameraManager.getInstance().startPreview(getSurfaceTexture());
                }
            });
            CameraManager.getInstance().addCallback(previewCallback);
            // The flag is set before the queued start runs, so a second call only hands over the
            // texture instead of starting the camera again.
            previewStarted = true;
        } else{
            // Already started: only hand over the current texture.
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    CameraManager.getInstance().updatePreviewTexture(getSurfaceTexture());
                }
            });
        }
    }

    private synchronized boolean isPreviewEnabled() {
        return previewEnabled;
    }

    public synchronized void enableCameraPreview(final boolean enable) {
        log.debug("enableCameraPreview({})", enable);
        previewEnabled = enable;
        if (previewEnabled) {
            startPreview();
        } else {
            stopPreview(true);
        }
    }

    private synchronized void stopPreview(boolean force) {
        log.debug("stopPreview({}) - {} - {}", force, previewStarted, this);
        if (previewStarted) {
            // The flag is cleared first, so repeated stops do nothing until the next start.
            previewStarted = false;
            CameraManager.getInstance().stopPreview(force, false);
            CameraManager.getInstance().removeCallback(previewCallback);
            previewCallback = null;
        }
    }

    public void requestCapture(){
        // The count is set on the GL thread, so captureCount is only ever touched by that thread.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (renderer != null) {
                    renderer.setPendingCaptures(1);
                }
            }
        });
    }

    public static interface BitmapListener {
        void onCaptured(Bitmap bitmap);
    }

    /**
     * Receives camera events and forwards them to the renderer.
     */
    private class PreviewCallback extends CameraCallback {
        @Override
        public void onBeforeStartPreview(int width, int height, boolean usingFrontCamera) {
            log.debug("onBeforeStartPreview:");
            // At 90 or 270 degrees the frame is rotated, so width and height swap. For example,
            // 1280x720 at 90 gives a 720x1280 video. Until onCameraOrientation arrives, rotation
            // is 0.
            if (rotation % 180 == 0) {
                videoWidth = width;
                videoHeight = height;
            } else {
                videoWidth = height;
                videoHeight = width;
            }
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    // This needs the GL context, so it runs on the GL thread.
                    renderer.updateViewport();
                }
            });
        }

        @Override
        public void onPreviewFrame(byte[] data, int width, int height) {
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    // The flag is set on the GL thread, so onDrawFrame reads it without locking.
                    // updateTexImage also has to run there.
                    renderer.setFrameUpdatePending(true);
                }
            });
        }

        @Override
        public void onCameraOrientation(int frontOrientation, int backOrientation) {
            rotation = backOrientation;
        }
    }

    /**
     * This class implements {@link android.opengl.GLSurfaceView.Renderer} and
     * per the contract specifies functions to initialize a display, run an,
     * update the said display and release resources on demand.
     * It also holds the texture and display matrix used for the preview.
     */
    private static final class CameraRenderer implements Renderer {
        private static final Logger log = LoggerFactory.getLogger(CameraRenderer.class);
        // Texture ID associated with this display
        private int textureId = -1;
        // Transformation matrix that is applied to display preview images in
        // the onDrawFrame() call.
        private final float[] transformMatrix = new float[16];
        // Holds the scaling used to fit preview frames to the view.
        private final float[] displayMatrix = new float[16];
        private CameraSurfaceView cameraView;
        // Set when a new camera frame is available.
        private boolean frameUpdatePending = false;
        private TextureProgram textureProgram;
        private int captureCount;
        private BitmapListener bitmapListener;

        public CameraRenderer(CameraSurfaceView view) {
            log.debug("CameraSurfaceRenderer:");
            cameraView = view;
            Matrix.setIdentityM(displayMatrix, 0);
        }

        /**
         * Renderer method that runs on each frame. Draws to the display using
         * the OpenGL view.
         */
        @Override
        public void onDrawFrame(GL10 gl) {
            SurfaceTexture surfaceTexture = cameraView.getSurfaceTexture();
            if (textureProgram == null) {
                return;
            }

            if (surfaceTexture == null) {
                return;
            }

            // Clear the color buffer.
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

            // Checks to see if it's OK to update a display frame.
            try {
                // updateTexImage is called only for a new frame. Otherwise the last texture is
                // redrawn with the previous transform.
                if (frameUpdatePending) {
                    frameUpdatePending = false;
                    surfaceTexture.updateTexImage();

                    // Fetch the texture transform of the new frame.
                    surfaceTexture.getTransformMatrix(transformMatrix);
                }
                // Simple draw and redraw with the proper surfaceTexture.
                textureProgram.draw(textureId, transformMatrix);

                // In RENDERMODE_WHEN_DIRTY this is what keeps frames being drawn.
                cameraView.requestRender();
            } catch (Exception e) {
            }

            // Read back the frame for a pending capture.
            if (captureCount > 0) {
                try {
                    // Pixels are read at view size, one int per RGBA pixel. A 1080x1920 view needs
                    // 2,073,600 ints, about 8 MB, for each of the two buffers.
                    final int width = cameraView.getWidth();
                    final int height = cameraView.getHeight();
                    IntBuffer ib = IntBuffer.allocate(width * height);
                    final IntBuffer ibt = IntBuffer.allocate(width * height);
                    gl.glReadPixels(0, 0, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, ib);

                    flipAndFetch(width, height, ib, ibt, new DataCallback<Bitmap>() {
                        @Override
                        public void onFetched(Bitmap data) {
                            if (bitmapListener != null) {
                                bitmapListener.onCaptured(data);
                            }
                        }

                        @Override
                        public void onError(String errorMsg) {

                        }
                    });
                } catch (Exception e) {

                }
                // The count drops even when reading fails, so a failed capture is not retried.
                captureCount--;
            }
        }


        /**
         * Renderer method that is run when the size of the surface changes.
         */
        @Override
        public void onSurfaceChanged(GL10 unused, int width, int height) {
            log.debug("onSurfaceChanged:({}, {})", width, height);

            // A zero-size surface is skipped; nothing is set up until a real size arrives.
            if (width == 0 || height == 0) {
                return;
            }

            updateViewport();

            // A texture is created only if none exists, so resizes keep the current one.
            if (cameraView.getSurfaceTexture() == null) {
                if (textureId != -1) {
                    TextureProgram.deleteTexture(textureId);
                }
                textureId =  TextureProgram.createTexture();
                cameraView.setSurfaceTexture(new SurfaceTexture(textureId));
            }

            // Starting again hands the current texture to the camera if the preview is already
            // running.
            if (cameraView.isPreviewEnabled()) {
                cameraView.startPreview();
            }
        }

        /**
         * Renderer method that initializes OpenGL display when the surface is
         * created.
         */
        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig unused) {
            log.debug("onSurfaceCreated:");

            //Clean old programs
            if (textureProgram != null) {
                textureProgram.release();
                textureProgram = null;
            }

            //Clean old surfaceTextures
            SurfaceTexture surfaceTexture = cameraView.getSurfaceTexture();
            if (surfaceTexture != null) {
                // Clearing the field first lets restartPreview queue a start event that runs on
                // the GL thread after this method returns. By then the new texture has been
                // stored, so the camera picks it up. The old texture is released only after the
                // camera was stopped.
                cameraView.setSurfaceTexture(null);
                cameraView.restartPreview();
                surfaceTexture.release();
            }

            //Clean old textures.
            if (textureId != -1) {
                TextureProgram.deleteTexture(textureId);
            }

            // Checks to see if system supports OES_EGL_image_external.
            String extensions = GLES20.glGetString(GLES20.GL_EXTENSIONS);
            // Camera textures need this extension. Without it the GL thread fails here.
            if (!extensions.contains("OES_EGL_image_external")) {
                throw new RuntimeException("This system does not support OES_EGL_image_external.");
            }
            textureId = TextureProgram.createTexture();

            cameraView.setSurfaceTexture(new SurfaceTexture(textureId));

            // Opaque yellow shows wherever nothing is drawn.
            GLES20.glClearColor(1.f, 1.f, 0.f, 1.0f);

            // Initialize Shaders.
            textureProgram = new TextureProgram();

            // Refresh current display matrix.
            textureProgram.setMatrix(displayMatrix, 0);
        }

        /**
         * Marks whether a new camera frame is waiting to be drawn.
         */
        void setFrameUpdatePending(boolean frameUpdatePending) {
            this.frameUpdatePending = frameUpdatePending;
        }

        /**
         * Sets the viewport and scales the display matrix so that the video
         * covers the whole view.
         */
        public void updateViewport() {
            log.debug("updateViewport:");
            final int viewWidth = cameraView.getWidth();
            final int viewHeight = cameraView.getHeight();
            GLES20.glViewport(0, 0, viewWidth, viewHeight);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

            final double videoWidth = cameraView.videoWidth;
            final double videoHeight = cameraView.videoHeight;
            // The size is 0 until onBeforeStartPreview runs. The viewport is still set, but the
            // matrix is left as it is.
            if (videoWidth == 0 || videoHeight == 0) {
                return;
            }
            Matrix.setIdentityM(displayMatrix, 0);

            double viewAspectRatio = (double) viewWidth / viewHeight;
            log.info("view({}, {}) {},video({}, {})", viewWidth, viewHeight, viewAspectRatio, videoWidth, videoHeight);

            // The larger scale makes the video cover the view, and the overflow is cropped. For a
            // 1080x1080 view and 720x1280 video, scale = max(1.5, 0.84) = 1.5, giving 1080x1920,
            // so the y scale is about 1.78.
            double scale = Math.max((double) viewWidth / videoWidth, (double) viewHeight / videoHeight);
            double scaledWidth = videoWidth * scale;
            double scaledHeight = videoHeight * scale;

            log.debug("viewWidth:{} viewHeight:{} videoWidth:{} videoHeight:{} scaledWidth:{} scaledHeight:{}", cameraView.getWidth(), cameraView.getHeight(), cameraView.videoWidth, cameraView.videoHeight, scaledWidth, scaledHeight);
            Matrix.scaleM(displayMatrix, 0, (float)(scaledWidth / viewWidth), (float)(scaledHeight / viewHeight), 1);

            if (textureProgram != null) {
                textureProgram.setMatrix(displayMatrix, 0);
            }
        }

        /**
         * The flip and the Bitmap are done on a worker thread. The callback, and so the
         * BitmapListener, runs on that thread, not the GL or main thread.
         */
        private void flipAndFetch(final int width, final int height, final IntBuffer ib, final IntBuffer ibt, final DataCallback<Bitmap> callback) {
            ThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // GL rows start at the bottom, so flip them vertically.
                    for (int i = 0; i < height; i++) {
                        for (int j = 0; j < width; j++) {
                            // Row i from the bottom goes to row height-1-i. With height 4, row 0
                            // becomes row 3.
                            ibt.put((height - i - 1) * width + j, ib.get(i * width + j));
                        }
                    }

                    Bitmap glBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    // Absolute puts leave ibt at position 0, so the copy starts at the first
                    // pixel.
                    glBitmap.copyPixelsFromBuffer(ibt);
                    callback.onFetched(glBitmap);
                }
            });
        }

        /**
         * This replaces rather than adds, so several requests before one draw give one capture.
         */
        public void setPendingCaptures(int captureCount) {
            this.captureCount = captureCount;
        }

        public void setBitmapListener(BitmapListener bitmapListener) {
            this.bitmapListener = bitmapListener;
        }
    }
}
