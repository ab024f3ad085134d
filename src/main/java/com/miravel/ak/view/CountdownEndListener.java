/*
 * On animation end, puts the circle into its finished state: 0 seconds, a full 360-degree arc, and
 * a redraw; a cancel is only logged.
 */
package com.miravel.ak.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.miravel.ak.log.AkLogger;

public class CountdownEndListener extends AnimatorListenerAdapter {
    public final CirclePercentView circleView;

    public CountdownEndListener(CirclePercentView circleView) {
        this.circleView = circleView;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        AkLogger.debug("countDown cancel");
    }

    /**
     * Also runs after a cancel unless the listener was removed first, as stopCountdown does.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        circleView.currentSeconds = 0;
        circleView.sweepAngle = 360;
        circleView.invalidate();
        AkLogger.debug("countDown finish");
    }
}
