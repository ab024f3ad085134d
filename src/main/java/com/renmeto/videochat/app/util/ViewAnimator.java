package com.renmeto.videochat.app.util;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Short view animations: slides along y and alpha fades, each started at once and handed back so
 * the caller can listen for its end.
 */
public final class ViewAnimator {

    private ViewAnimator() {
    }

    /**
     * Moves the view's y from one position to another.
     */
    public static ObjectAnimator translateY(View view, long duration, long delay, float fromY, float toY) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "y", fromY, toY);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        animator.start();
        return animator;
    }

    /**
     * Fades the view from one alpha to another; the view keeps the end alpha.
     */
    public static Animation alpha(View view, long duration, long delay, float fromAlpha, float toAlpha) {
        AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(duration);
        animation.setStartOffset(delay);
        animation.setFillAfter(true);
        view.startAnimation(animation);
        return animation;
    }

    public static Animation fade(View view, long duration, long delay, float fromAlpha, float toAlpha) {
        return alpha(view, duration, delay, fromAlpha, toAlpha);
    }

    public static Animation fadeAlpha(View view, long duration, long delay, float fromAlpha, float toAlpha) {
        return alpha(view, duration, delay, fromAlpha, toAlpha);
    }

    public static Animation fadeOut(View view, long duration) {
        return alpha(view, duration, 0, 1f, 0f);
    }

    /**
     * Shows the new image fading in.
     */
    public static Animation switchImage(ImageView view, int resId, long duration) {
        view.setImageResource(resId);
        return alpha(view, duration, 0, 0f, 1f);
    }
}
