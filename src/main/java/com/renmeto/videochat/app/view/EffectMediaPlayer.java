package com.renmeto.videochat.app.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.view.Surface;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * A view that plays a MediaPlayer through a GL effect. When the surface exists the player is given
 * it and prepared; {@link #onPlaybackFinished()} follows once preparing is done. A new effect (or
 * player) handed over later applies from the next frame.
 */
public class EffectMediaPlayer extends GLSurfaceView {

    private static final Logger LOG = LoggerFactory.getLogger(EffectMediaPlayer.class);

    private static final String VERTEX_SHADER = "attribute vec4 aPosition;\n"
            + "attribute vec4 aTextureCoord;\n"
            + "uniform mat4 uSTMatrix;\n"
            + "varying vec2 vTextureCoord;\n"
            + "void main() {\n"
            + "    gl_Position = aPosition;\n"
            + "    vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n"
            + "}\n";
    private static final float[] QUAD = {-1f, -1f, 0f, 0f, 1f, -1f, 1f, 0f, -1f, 1f, 0f, 1f, 1f, 1f, 1f, 1f};

    private final EffectRenderer renderer = new EffectRenderer();
    private boolean rendererSet;

    public EffectMediaPlayer(Context context) {
        super(context);
        setEGLContextClientVersion(2);
    }

    public void setPlayerAndEffect(MediaPlayer mediaPlayer, Effect effect) {
        renderer.mediaPlayer = mediaPlayer;
        renderer.effect = effect;
        renderer.programDirty = true;
        if (!rendererSet) {
            setRenderer(renderer);
            rendererSet = true;
        }
    }

    /** Preparing the player on the new surface is done. */
    protected void onPlaybackFinished() {
    }

    private class EffectRenderer implements Renderer, SurfaceTexture.OnFrameAvailableListener {
        private final float[] stMatrix = new float[16];
        private final FloatBuffer quad = ByteBuffer.allocateDirect(QUAD.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer().put(QUAD);
        volatile MediaPlayer mediaPlayer;
        volatile Effect effect;
        volatile boolean programDirty;
        private SurfaceTexture surfaceTexture;
        private int textureId;
        private int program;
        private boolean frameAvailable;

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            textureId = textures[0];
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
            GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            surfaceTexture = new SurfaceTexture(textureId);
            surfaceTexture.setOnFrameAvailableListener(this);
            programDirty = true;
            MediaPlayer player = mediaPlayer;
            if (player == null) {
                return;
            }
            Surface surface = new Surface(surfaceTexture);
            player.setSurface(surface);
            surface.release();
            try {
                player.prepare();
            } catch (IOException | IllegalStateException e) {
                LOG.warn("prepare failed", e);
                return;
            }
            post(EffectMediaPlayer.this::onPlaybackFinished);
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            GLES20.glViewport(0, 0, width, height);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            synchronized (this) {
                if (frameAvailable) {
                    surfaceTexture.updateTexImage();
                    surfaceTexture.getTransformMatrix(stMatrix);
                    frameAvailable = false;
                }
            }
            if (programDirty && effect != null) {
                if (program != 0) {
                    GLES20.glDeleteProgram(program);
                }
                program = GLES20.glCreateProgram();
                int vertexShader = shader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
                int fragmentShader = shader(GLES20.GL_FRAGMENT_SHADER, effect.getFragmentShader());
                GLES20.glAttachShader(program, vertexShader);
                GLES20.glAttachShader(program, fragmentShader);
                GLES20.glLinkProgram(program);
                GLES20.glDeleteShader(vertexShader);
                GLES20.glDeleteShader(fragmentShader);
                programDirty = false;
            }
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            if (program == 0) {
                return;
            }
            GLES20.glUseProgram(program);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
            int position = GLES20.glGetAttribLocation(program, "aPosition");
            int coord = GLES20.glGetAttribLocation(program, "aTextureCoord");
            quad.position(0);
            GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, quad);
            GLES20.glEnableVertexAttribArray(position);
            quad.position(2);
            GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 16, quad);
            GLES20.glEnableVertexAttribArray(coord);
            GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uSTMatrix"), 1, false, stMatrix, 0);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        }

        @Override
        public synchronized void onFrameAvailable(SurfaceTexture texture) {
            frameAvailable = true;
        }

        private int shader(int type, String source) {
            int shader = GLES20.glCreateShader(type);
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            return shader;
        }
    }
}
