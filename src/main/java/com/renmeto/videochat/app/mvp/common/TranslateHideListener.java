/*
 * Listener used after a banner's slide-out: when the animation ends, it removes the view from the
 * activity's banner container and drops the auto-hide task stored in its tag.
 */
package com.renmeto.videochat.app.mvp.common;

import android.view.View;
import android.view.animation.Animation;

class TranslateHideListener implements Animation.AnimationListener {

    final BaseTwoPInviteActivity activity;
    final View view;

    TranslateHideListener(BaseTwoPInviteActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public void onAnimationEnd(Animation animation) {
        // The removal is posted to the container's queue instead of being done inside the
        // callback.
        activity.bannerContainer.post(() -> {
                    activity.bannerContainer.removeView(view);
                    view.setTag(null);
                }
        );

    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }

}
