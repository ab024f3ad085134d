// Stand-in for the FaceUnity beauty SDK (com.faceunity.core, a native camera renderer, not served): what the renderer drew: a() / getTexture() is the output
// texture, whose c()/a() are its width and height under the obfuscated names the renderer calls.
package com.faceunity.core.entity;

public class FURenderOutputData {
    private final FUTexture texture;

    public FURenderOutputData(FUTexture texture) {
        this.texture = texture;
    }

    public FUTexture a() {
        return texture;
    }

    public FUTexture getTexture() {
        return texture;
    }

    public static class FUTexture {
        private final int textureId;
        private final int width;
        private final int height;

        public FUTexture(int textureId, int width, int height) {
            this.textureId = textureId;
            this.width = width;
            this.height = height;
        }

        public int getTextureId() {
            return textureId;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int c() {
            return width;
        }

        public int a() {
            return height;
        }
    }
}
