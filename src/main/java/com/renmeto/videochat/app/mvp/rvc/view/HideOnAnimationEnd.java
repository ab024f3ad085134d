/*
 * Hides the private-call tip of the given RandomChatView once the tip's slide-out animation has
 * finished.
 */
package com.renmeto.videochat.app.mvp.rvc.view;

import android.animation.Animator;
import android.view.View;

import android.animation.AnimatorListenerAdapter;

class HideOnAnimationEnd extends AnimatorListenerAdapter {
    final RandomChatView chatView;

    HideOnAnimationEnd(RandomChatView randomChatView) {
        this.chatView = randomChatView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // This runs only when the animation ends, so the tip stays visible while it slides away.
        this.chatView.matchBinding.tvPcTip.setVisibility(View.GONE);
    }
}
