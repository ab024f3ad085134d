package com.renmeto.videochat.app.view;

import java.util.Locale;

/**
 * The effects {@link EffectMediaPlayer} plays a video with.
 */
public final class VideoEffects {

    private static final String HEADER = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 vTextureCoord;\n"
            + "uniform samplerExternalOES sTexture;\n";

    private VideoEffects() {
    }

    /** The frames as they are. */
    public static class NoEffect implements Effect {
        @Override
        public String getFragmentShader() {
            return HEADER + "void main() {\n"
                    + "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
                    + "}\n";
        }
    }

    /**
     * A box blur: each pixel is the mean of the (2 radius + 1) squared samples around it, one sample
     * step being a pixel of a width x height grid.
     */
    public static class BlurEffect implements Effect {
        private final int radius;
        private final int width;
        private final int height;

        public BlurEffect(int radius, int width, int height) {
            this.radius = Math.max(0, radius);
            this.width = Math.max(1, width);
            this.height = Math.max(1, height);
        }

        @Override
        public String getFragmentShader() {
            return HEADER + String.format(Locale.US, "void main() {\n"
                    + "    vec2 step = vec2(1.0 / %d.0, 1.0 / %d.0);\n"
                    + "    vec4 sum = vec4(0.0);\n"
                    + "    for (int x = -%d; x <= %d; x++) {\n"
                    + "        for (int y = -%d; y <= %d; y++) {\n"
                    + "            sum += texture2D(sTexture, vTextureCoord + vec2(float(x), float(y)) * step);\n"
                    + "        }\n"
                    + "    }\n"
                    + "    gl_FragColor = sum / %d.0;\n"
                    + "}\n", width, height, radius, radius, radius, radius, (2 * radius + 1) * (2 * radius + 1));
        }
    }
}
