// Stand-in for the FaceUnity beauty SDK (com.faceunity.core, a native camera renderer, not served): one camera frame going into the renderer. Members keep
// the obfuscated names the renderer calls (c/g the image buffer, h the texture, d() the render settings); the
// getWidth/getHeight/getOrientation/setImageBuffer forms are those the camera view calls.
package com.faceunity.core.entity;

import com.faceunity.core.enumeration.CameraFacingEnum;
import com.faceunity.core.enumeration.FUInputBufferEnum;
import com.faceunity.core.enumeration.FUInputTextureEnum;
import com.faceunity.core.enumeration.FUTransformMatrixEnum;

public class FURenderInputData {
    private final int width;
    private final int height;
    private a_2 imageBuffer;
    private c_2 texture;
    private final FURenderConfig renderConfig = new FURenderConfig();

    public FURenderInputData(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public a_2 c() {
        return imageBuffer;
    }

    public void g(a_2 imageBuffer) {
        this.imageBuffer = imageBuffer;
    }

    public void setImageBuffer(a_2 imageBuffer) {
        this.imageBuffer = imageBuffer;
    }

    public void h(c_2 texture) {
        this.texture = texture;
    }

    public FURenderConfig d() {
        return renderConfig;
    }

    public FURenderConfig getOrientation() {
        return renderConfig;
    }

    /** Clears the frame's inputs before it is reused. */
    public void a() {
        imageBuffer = null;
        texture = null;
    }

    /** A camera buffer (FUImageBuffer), under the obfuscated name the renderer uses; d() is its format. */
    public static class a_2 {
        private final FUInputBufferEnum format;
        private final byte[] buffer;

        public a_2(FUInputBufferEnum format, byte[] buffer) {
            this.format = format;
            this.buffer = buffer;
        }

        public FUInputBufferEnum d() {
            return format;
        }
    }

    /** A camera texture (FUTexture), under the obfuscated name the renderer uses. */
    public static class c_2 {
        private final FUInputTextureEnum type;
        private final int textureId;

        public c_2(FUInputTextureEnum type, int textureId) {
            this.type = type;
            this.textureId = textureId;
        }
    }

    /**
     * How the frame is turned: camera facing (a/k, getCameraPosition), orientations (l device, m input, o camera),
     * matrices (n buffer, p texture, r output; setInputRotation/setOutputRotation), i() whether the buffer comes back,
     * s sets that.
     */
    public static class FURenderConfig {
        private CameraFacingEnum cameraFacing = CameraFacingEnum.CAMERA_FRONT;
        private int deviceOrientation;
        private int inputOrientation;
        private int cameraOrientation;
        private FUTransformMatrixEnum inputBufferMatrix = FUTransformMatrixEnum.CCROT0;
        private FUTransformMatrixEnum inputTextureMatrix = FUTransformMatrixEnum.CCROT0;
        private FUTransformMatrixEnum outputMatrix = FUTransformMatrixEnum.CCROT0;
        private boolean needBufferReturn;

        public CameraFacingEnum a() {
            return cameraFacing;
        }

        public CameraFacingEnum getCameraPosition() {
            return cameraFacing;
        }

        public void k(CameraFacingEnum facing) {
            cameraFacing = facing;
        }

        public void l(int orientation) {
            deviceOrientation = orientation;
        }

        public void m(int orientation) {
            inputOrientation = orientation;
        }

        public void o(int orientation) {
            cameraOrientation = orientation;
        }

        public void n(FUTransformMatrixEnum matrix) {
            inputBufferMatrix = matrix;
        }

        public void p(FUTransformMatrixEnum matrix) {
            inputTextureMatrix = matrix;
        }

        public void setInputRotation(FUTransformMatrixEnum matrix) {
            inputTextureMatrix = matrix;
        }

        public void r(FUTransformMatrixEnum matrix) {
            outputMatrix = matrix;
        }

        public void setOutputRotation(FUTransformMatrixEnum matrix) {
            outputMatrix = matrix;
        }

        public boolean i() {
            return needBufferReturn;
        }

        public void s(boolean needBufferReturn) {
            this.needBufferReturn = needBufferReturn;
        }
    }
}
