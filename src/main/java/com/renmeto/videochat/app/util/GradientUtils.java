/*
 * Builds rectangular GradientDrawables from the given colors, orientation and a corner radius in
 * pixels.
 */
package com.renmeto.videochat.app.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorInt;

public class GradientUtils {

    public static Drawable createGradientDrawable(GradientDrawable.Orientation gradientType,
                                                  int cornerRadius, @ColorInt int... gradientColors) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // mutate() comes before the setters so they change this drawable's own state, not a shared
        // one.
        Drawable mutableGradientDrawable = gradientDrawable.mutate();

        gradientDrawable.setColors(gradientColors);
        gradientDrawable.setOrientation(gradientType);
        gradientDrawable.setCornerRadius(cornerRadius);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);

        return mutableGradientDrawable;
    }

    public static Drawable createHorizontalGradient(int cornerRadius, @ColorInt int color) {
        // Passing the color twice meets setColors' two-color minimum, which gives a solid rounded
        // rectangle.
        return createGradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, cornerRadius, color, color);
    }
}
