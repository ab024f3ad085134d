package com.renmeto.videochat.app.util.renderer.filter;

import android.graphics.Bitmap;

/**
 * Blurs the remote video (the blurred match stages); a larger radius blurs more.
 */
public class FilterEffect implements ImageFilter {

    private final float radius;

    public FilterEffect(float radius) {
        this.radius = radius;
    }

    /**
     * Scales the frame down by the radius and back up, which smears out every detail finer than
     * about radius pixels.
     */
    @Override
    public Bitmap apply(Bitmap frame) {
        int factor = Math.max(1, Math.round(radius));
        int width = Math.max(1, frame.getWidth() / factor);
        int height = Math.max(1, frame.getHeight() / factor);
        Bitmap small = Bitmap.createScaledBitmap(frame, width, height, true);
        return Bitmap.createScaledBitmap(small, frame.getWidth(), frame.getHeight(), true);
    }
}
