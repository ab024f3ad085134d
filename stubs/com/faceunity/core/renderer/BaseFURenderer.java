// Stand-in for the FaceUnity beauty SDK (com.faceunity.core, a native camera renderer, not served): the renderer
// base the app's camera renderer extends. No GL runs here (the stand-in GLTextureView never calls its renderer), so
// no frame is drawn; the base keeps the state its subclass reads and writes. Members keep the obfuscated names the
// subclass calls: surface size J/I, texture size y/A (set by X/Z), OES texture z (set by Y), matrices K, L, R, W,
// a0 ..., current input l/Q, output m, paused M/P, device orientation p/S, input kinds T/U/V/u/v, view t(). The
// renderer listener is the SDK interface the app tree holds as app.effect.EffectRenderer.
package com.faceunity.core.renderer;

import android.opengl.EGLConfig;

import com.faceunity.core.entity.FURenderFrameData;
import com.faceunity.core.entity.FURenderInputData;
import com.faceunity.core.entity.FURenderOutputData;
import com.faceunity.core.enumeration.FUInputBufferEnum;
import com.faceunity.core.enumeration.FUInputTextureEnum;
import com.faceunity.core.glview.GLTextureView;

import app.effect.EffectRenderer;

public abstract class BaseFURenderer implements GLTextureView.Renderer {
    private final GLTextureView glView;
    private final EffectRenderer listener;
    private com.faceunity.core.enumeration.FUExternalInputEnum externalInputType = com.faceunity.core.enumeration.FUExternalInputEnum.EXTERNAL_INPUT_TYPE_CAMERA;
    private FUInputBufferEnum inputBufferType = FUInputBufferEnum.FU_FORMAT_NV21_BUFFER;
    private FUInputTextureEnum inputTextureType = FUInputTextureEnum.FU_ADM_FLAG_EXTERNAL_OES_TEXTURE;
    private FURenderInputData currentInput = new FURenderInputData(0, 0);
    private FURenderOutputData output;
    private com.faceunity.core.program.ProgramTexture2d programTexture2d;
    private int surfaceWidth;
    private int surfaceHeight;
    private int textureWidth;
    private int textureHeight;
    private int oesTextureId;
    private int deviceOrientation = 90;
    private boolean paused;
    private float[] textureMatrix = identity();
    private float[] mvpMatrix = identity();
    private float[] smallViewMatrix = identity();
    private final float[] originMatrix = identity();
    private final float[] frontCameraMatrix = identity();
    private final float[] backCameraMatrix = identity();

    protected BaseFURenderer(GLTextureView glView, EffectRenderer listener) {
        this.glView = glView;
        this.listener = listener;
    }

    private static float[] identity() {
        float[] m = new float[16];
        android.opengl.Matrix.setIdentityM(m, 0);
        return m;
    }

    // the hooks a renderer subclass fills

    protected abstract boolean O();

    protected abstract void N(FURenderInputData input, FURenderFrameData frameData);

    protected abstract void c0(EGLConfig config);

    protected abstract void d0();

    protected abstract FURenderInputData d();

    protected abstract void h();

    protected abstract void b0(int width, int height);

    /** Releases GL resources and tells the listener. */
    protected void f() {
        programTexture2d = null;
        if (listener != null) {
            listener.onRelease();
        }
    }

    // GLTextureView.Renderer: would run on the GL thread

    @Override
    public void onSurfaceCreated(EGLConfig config) {
        programTexture2d = new com.faceunity.core.program.ProgramTexture2d();
        c0(config);
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        b0(width, height);
        if (listener != null) {
            listener.onSizeChanged(width, height);
        }
    }

    @Override
    public void onDrawFrame() {
        d0();
        if (!O()) {
            return;
        }
        FURenderInputData input = d();
        FURenderFrameData frameData = new FURenderFrameData();
        if (listener != null) {
            listener.onInit(input);
        }
        N(input, frameData);
        h();
        if (listener != null) {
            listener.onFrame(output, frameData);
        }
    }

    // state the subclass reads and writes

    protected GLTextureView t() {
        return glView;
    }

    protected void T(com.faceunity.core.enumeration.FUExternalInputEnum type) {
        externalInputType = type;
    }

    protected void U(FUInputBufferEnum type) {
        inputBufferType = type;
    }

    protected FUInputBufferEnum u() {
        return inputBufferType;
    }

    protected void V(FUInputTextureEnum type) {
        inputTextureType = type;
    }

    protected FUInputTextureEnum v() {
        return inputTextureType;
    }

    protected FURenderInputData l() {
        return currentInput;
    }

    protected void Q(FURenderInputData input) {
        currentInput = input;
    }

    protected FURenderOutputData m() {
        return output;
    }

    protected com.faceunity.core.program.ProgramTexture2d B() {
        return programTexture2d;
    }

    protected int J() {
        return surfaceWidth;
    }

    protected int I() {
        return surfaceHeight;
    }

    protected int y() {
        return textureHeight;
    }

    protected void X(int height) {
        textureHeight = height;
    }

    protected int A() {
        return textureWidth;
    }

    protected void Z(int width) {
        textureWidth = width;
    }

    protected int z() {
        return oesTextureId;
    }

    protected void Y(int textureId) {
        oesTextureId = textureId;
    }

    /** The texture FaceUnity drew into (0: nothing drawn). */
    protected int s() {
        return output == null || output.getTexture() == null ? 0 : output.getTexture().getTextureId();
    }

    /** Whether FaceUnity's output is drawn rather than the camera texture. */
    protected boolean C() {
        return s() > 0;
    }

    /** Whether the small preview is drawn too. */
    protected boolean q() {
        return false;
    }

    protected int G() {
        return 0;
    }

    protected int H() {
        return 0;
    }

    protected int F() {
        return 0;
    }

    protected int E() {
        return 0;
    }

    protected boolean M() {
        return paused;
    }

    protected void P(boolean paused) {
        this.paused = paused;
    }

    protected int p() {
        return deviceOrientation;
    }

    protected void S(int orientation) {
        deviceOrientation = orientation;
    }

    /** The input orientation the camera frames carry. */
    protected int r() {
        return 0;
    }

    protected float[] K() {
        return originMatrix;
    }

    protected float[] L() {
        return originMatrix.clone();
    }

    protected float[] i() {
        return frontCameraMatrix;
    }

    protected float[] j() {
        return backCameraMatrix;
    }

    protected float[] n() {
        return textureMatrix;
    }

    protected void W(float[] matrix) {
        textureMatrix = matrix;
    }

    protected float[] k() {
        return mvpMatrix;
    }

    protected void R(float[] matrix) {
        mvpMatrix = matrix;
    }

    protected float[] x() {
        return textureMatrix;
    }

    protected float[] o() {
        return mvpMatrix;
    }

    protected float[] D() {
        return smallViewMatrix;
    }

    protected void a0(float[] matrix) {
        smallViewMatrix = matrix;
    }
}
