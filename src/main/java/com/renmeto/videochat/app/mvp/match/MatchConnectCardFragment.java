/*
 * Shows the card that appears over the discover screen for a match or a nearby card: two avatars,
 * a radar, a Lottie animation and a tip text with animated trailing dots. onViewCreated hides
 * every state view and places the avatar block. After the first layout pass it picks one of three
 * displays from matchState and isConnecting. A single ValueAnimator, created lazily, drives the
 * dots and is cancelled in onDestroyView before the ButterKnife bindings are released.
 */
package com.renmeto.videochat.app.mvp.match;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.OldMatch;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.OtherUserWrapper;
import com.renmeto.videochat.app.mvp.discover.fragment.BaseDiscoverFragment;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.ScreenUtils;
import com.renmeto.videochat.app.util.ViewUtils;
import com.renmeto.videochat.app.widget.swipecard.loading.RadarView;
import com.renmeto.videochat.app.widget.swipecard.swipe.SwipeAnimConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchConnectCardFragment extends BaseDiscoverFragment {

    private static final Logger logger = LoggerFactory.getLogger(MatchConnectCardFragment.class);

    // 1: nearby card, 2: match
    int matchState = 1;
    TextView tv_tip;
    RadarView mMatchRadar;
    LottieAnimationView mMatchLottie;
    MatchView mMatchAvatar;
    TextView mMatchTip;
    ViewGroup mRoot;
    TextView mTvSendMessage;
    TextView mTvKeepSwiping;
    LinearLayout mLlNearbyBottom;
    View mRootBackground;

    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroyView to null the bound
     * views; unbinding it a second time throws.
     */
    Unbinder unbinder;
    private ValueAnimator animator;
    private OldUser currentUser;
    private OtherUserWrapper otherUserWrapper;
    private boolean isConnecting;

    private void hideMatchViews() {
        // Skips the reset when the fragment has no view yet, since the bound fields stay null
        // until onCreateView binds them.
        if (getView() != null) {
            mMatchAvatar.resetAnimation();
            mMatchRadar.setVisibility(View.INVISIBLE);
            mMatchLottie.setVisibility(View.INVISIBLE);
            mLlNearbyBottom.setVisibility(View.INVISIBLE);
        }
    }

    private void showConnectingState() {
        // For a match that is already connecting: the avatars move together, the Lottie animation
        // replaces the radar, and the dots run on mMatchTip rather than tv_tip.
        mMatchAvatar.animateTogether();
        mMatchLottie.setVisibility(View.VISIBLE);
        mMatchRadar.setVisibility(View.INVISIBLE);
        mMatchLottie.playAnimation();
        tv_tip.setTextColor(ResourceUtils.getColor(R.color.white_normal));
        startDotsAnimation(mMatchTip);
    }

    private void showMatchingTip(){
        // For a match that is not yet connecting: the avatars move apart, the radar is removed
        // from layout with GONE rather than INVISIBLE, and the dots run on tv_tip.
        mMatchAvatar.animateApart();
        tv_tip.setTextColor(ResourceUtils.getColor(R.color.white_normal));
        mMatchRadar.setVisibility(View.GONE);
        startDotsAnimation(tv_tip);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logger.debug("MatchFragment onCreateView");
        View view = inflater.inflate(R.layout.frag_match, container, false);
        unbinder = ButterKnife.bind(this, view);
        mRootBackground.setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The animator's listener writes to a TextView, so it is cancelled and its listeners
        // dropped here, before unbind nulls the views.
        if (animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();
        }
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideMatchViews();
        mMatchAvatar.loadAvatars(currentUser.getMiniAvatar(), otherUserWrapper.getMiniAvatar());

        //头像根据按钮的高度定位
        double offset = ScreenUtils.getScreenHeight() - DensityUtils.dp2px(52f) - DensityUtils.dp2px(56f);
        // Example with a 2000 px screen at density 3: 52 dp and 56 dp are 156 and 168 px, so
        // offset is 1676. The top margin is then 1676 × 0.4 − 168 = 502 px after truncation.
        ViewUtils.setMargins(mMatchAvatar, 0, (int) (offset * 0.4 - DensityUtils.dp2px(56f)), 0, 0);
        // Deferred until after layout so the animations start on measured views; the getView check
        // drops the work if the view was destroyed before the runnable ran.
        view.post(new Runnable() {
            @Override
            public void run() {
                if(getView() == null) {
                    return;
                }
                // Any matchState other than 1 or 2 leaves every state view hidden.
                if (matchState == 2) {
                    if (isConnecting) {
                        showConnectingState();
                    } else {
                        showMatchingTip();
                    }
                } else if (matchState == 1) {
                    showNearbyBottom();
                }
            }
        });
    }

    public void showNearbyBottom() {
        mMatchLottie.playAnimation();
        mMatchAvatar.animateTogether();
        mMatchRadar.setVisibility(View.INVISIBLE);
        tv_tip.setTextColor(ResourceUtils.getColor(R.color.black_3d242323));
        mLlNearbyBottom.setVisibility(View.VISIBLE);
        mLlNearbyBottom.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_bottom));
    }

    /**
     * Must be called before the view is created, which reads both users.
     */
    public void setMatchData(OldMatch oldMatch, OldUser oldUser, int state, boolean isConnecting) {
        this.otherUserWrapper = oldMatch.getMatchRoom().getFirstMatchUserWrapper();
        this.currentUser = oldUser;
        this.matchState = state;
        this.isConnecting = isConnecting;
    }

    private void startDotsAnimation(TextView textView) {
        // The base text is captured once, so each frame rebuilds from it instead of appending to
        // the dots of the previous frame.
        final String text = textView.getText().toString();
        if (animator == null) {
            // The animator cycles through 0 to 4 forever over SwipeAnimConfig.DURATION × 4. Value
            // 4 matches no case below, so the three-dot text set for 3 stays until the cycle
            // restarts at 0.
            animator = ValueAnimator.ofInt(0, 1, 2, 3, 4);
            animator.setDuration(SwipeAnimConfig.DURATION * 4);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
        } else {
            // Reusing the one animator means a new call stops the dots on whichever view was
            // animating before; the old listener is removed so only the new view is updated.
            animator.cancel();
            animator.removeAllUpdateListeners();
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (mMatchTip != null) {
                    int num = (int) animation.getAnimatedValue();
                    switch (num) {
                        case 0:
                            textView.setText(text);
                            break;
                        case 1:
                            textView.setText(String.format("%s.", text));
                            break;
                        case 2:
                            textView.setText(String.format("%s..", text));
                            break;
                        case 3:
                            textView.setText(String.format("%s...", text));
                            break;
                    }
                }
            }
        });
        animator.start();
        textView.setVisibility(View.VISIBLE);
    }
}
