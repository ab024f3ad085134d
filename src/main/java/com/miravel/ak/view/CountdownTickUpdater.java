/*
 * Per-frame listener that turns the animator's remaining-seconds value into the circle's displayed
 * count and arc angle, then requests a redraw.
 */
package com.miravel.ak.view;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

public class CountdownTickUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final CirclePercentView circleView;

    public CountdownTickUpdater(CirclePercentView circleView) {
        this.circleView = circleView;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        float animatedValue = (float) animation.getAnimatedValue();
        // Rounds up, so 4.2 still shows 5; the label drops to 4 only once the value reaches 4.
        int newSeconds = (int) Math.ceil(animatedValue);
        if (newSeconds != circleView.getCurrentSeconds()) {
            circleView.currentSeconds = newSeconds;
        }
        // Example: with total 10 and value 2.5, progress is 0.75 and the arc is 270 degrees.
        float progress = 1f - (animatedValue / circleView.getTotalSeconds());
        circleView.sweepAngle = progress * 360;
        circleView.invalidate();
    }
}
