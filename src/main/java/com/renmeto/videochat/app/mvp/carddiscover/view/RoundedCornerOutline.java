package com.renmeto.videochat.app.mvp.carddiscover.view;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Clips a view (a camera preview or a card's video) to its own bounds with rounded corners of the
 * given radius in pixels.
 */
public class RoundedCornerOutline extends ViewOutlineProvider {
    private final float radius;

    public RoundedCornerOutline(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
