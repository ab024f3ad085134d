/*
 * Hides a match score panel, either at once or with a slide-out of its content; `contentVisible`
 * chooses between the two. `hideTask` is a `Runnable` that calls `hideWithAnimation` and can be
 * posted on the view's `Handler`; both hide paths cancel it. `destroy` hides the panel, then
 * releases the root, task and animator set.
 */
package com.renmeto.videochat.app.mvp.voice.view;

import android.animation.AnimatorSet;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.MatchScore;

public class VoiceScoreView implements VoiceView {

    TextView mScoreCount;
    TextView mScoreLikeView;
    TextView mScoreTalentView;
    TextView mScoreChatView;
    TextView mScoreFriendView;
    View mContentView;
    TextView mScoreGiftView;

    private View rootView;
    /**
     * When false, `hideWithAnimation` skips the slide and hides the root directly; both hide
     * methods set it back to false.
     */
    private boolean contentVisible = false;
    private Handler handler;
    private AnimatorSet animatorSet;

    public VoiceScoreView(View view) {
        this.rootView = view;
        ButterKnife.bind(this, view);
        handler = new Handler();
    }

    /**
     * Hiding the root is deferred to the end of the 150 slide animation, so the content stays on
     * screen while it moves out. The three score rows and the pending `hideTask` are cleared
     * immediately either way.
     */
    public void hideWithAnimation() {
        if (rootView == null) return;
        if (contentVisible) {
            Animation anim = AnimationUtils.loadAnimation(rootView.getContext(), R.anim.slide_out_to_bottom_150);
            mContentView.startAnimation(anim);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // `destroy` can run before the animation ends, so the null check prevents
                    // touching a released root.
                    if (rootView == null) return;
                    rootView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            rootView.setVisibility(View.GONE);
        }
        mScoreLikeView.setVisibility(View.GONE);
        mScoreTalentView.setVisibility(View.GONE);
        mScoreChatView.setVisibility(View.GONE);
        handler.removeCallbacks(hideTask);
        contentVisible = false;
    }

    @Override
    public void destroy() {
        // Runs before `rootView` is nulled, because `hideImmediately` does nothing once the root
        // is gone.
        hideImmediately();
        rootView = null;
        if (handler != null) {
            handler.removeCallbacks(hideTask);
        }
        hideTask = null;
        if (animatorSet != null) {
            // Listeners are removed before `end` so the forced finish delivers no end callbacks to
            // them.
            animatorSet.removeAllListeners();
            animatorSet.end();
            animatorSet.cancel();
        }
        animatorSet = null;
    }

    public void hideImmediately() {
        if (rootView == null) return;
        rootView.setVisibility(View.GONE);
        mScoreLikeView.setVisibility(View.GONE);
        mScoreTalentView.setVisibility(View.GONE);
        mScoreChatView.setVisibility(View.GONE);
        handler.removeCallbacks(hideTask);
        contentVisible = false;
    }

    private Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            hideWithAnimation();
        }
    };

    public void showScore(MatchScore matchScore) {
    }
}
