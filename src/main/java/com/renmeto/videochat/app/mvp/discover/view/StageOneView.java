/*
 * Controls the first discover stage. It holds the gender cards, match button, loading views and
 * unread-count views bound from a layout, and turns taps into StageOneListener calls. The match
 * button plays a short press animation and reports onMatch partway through it, not on tap; me,
 * chat and notification taps are passed straight on. No tap reaches the outside until setListener
 * is called, and destroy hides the stage before dropping it.
 */
package com.renmeto.videochat.app.mvp.discover.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.widget.productchoose.TouchFeedbackView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StageOneView implements DestroyableView {

    private static final Logger LOG = LoggerFactory.getLogger(StageOneView.class);

    TouchFeedbackView mMaleTouchView;
    TouchFeedbackView mBothTouchView;
    TouchFeedbackView mGirlTouchView;
    CardView mMaleCardView;
    CardView mBothCardView;
    CardView mGirlCardView;
    View mStartBtn;
    View mGirlLoading;
    View mBothLoading;
    View mGuysLoading;
    View mDurationView;
    View mTimeView;
    TextView mDurationDes;
    TextView mTimeDes;
    TextView mGuyText;
    TextView mBothText;
    TextView mGirlText;

    View mOptionTip;


    TextView mOnlineCount;
    TextView mChatUnread;
    TextView mChatTenUnread;
    View mChatUnreadContent;
    View mChatTenContent;

    LottieAnimationView ivBellLottie;
    TextView mNotificationUnread;
    TextView mNotificationTenUnread;
    View mNotificationUnreadContent;
    View mNotificationTenContent;

    private StageOneListener listener;
    private View stageView;

    /**
     * Set once onMatch has been sent for the current press, and reset at the start of each
     * onMatchClick.
     */
    private boolean matchTriggered;

    @Override
    public void destroy() {
        hide();
        stageView = null;
    }

    /**
     * Skips the whole press when ClickUtils reports a fast repeat click, so neither the animation
     * nor the match call happens.
     */
    public void onMatchClick() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        matchTriggered = false;
        PropertyValuesHolder animScaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.9f);
        PropertyValuesHolder animScaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.9f);
        // Scales mStartBtn from 1 to 0.9 on both axes over 200 ms with a linear interpolator, and
        // the button stays at 0.9 when the animation ends.
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(mStartBtn, animScaleX, animScaleY);
        objectAnimator.setDuration(200);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // These null checks guard against the bindings being cleared while the animation
                // is still running.
                if (mStartBtn == null) {
                    return;
                }
                mStartBtn.setBackgroundResource(R.drawable.rectangle_start_video_pressed);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mStartBtn == null) {
                    return;
                }
                mStartBtn.setBackgroundResource(R.drawable.rectangle_start_video);
            }
        });
        // With two property holders, getAnimatedValue returns the first one, scaleX. Falling
        // linearly from 1 to 0.9 over 200 ms, it drops below 0.97 after 30 percent, about 60 ms
        // in, so onMatch fires early in the press. If no listener is set, the flag stays false and
        // a later frame can still fire.
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Fire the match callback only once, as soon as the press animation passes 0.97 scale
                float curAnimValue = (float) animation.getAnimatedValue();
                if (curAnimValue < 0.97f && !matchTriggered) {
                    if (listener != null) {
                        matchTriggered = true;
                        listener.onMatch();
                    }
                }
            }
        });
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.start();
    }

    public void onMeClick() {
        if (listener != null) {
            listener.onMe();
        }
    }

    public void onChatClick() {
        if (listener != null) {
            listener.onChat();
        }
    }

    public void onNotificationClick() {
        if (listener != null) {
            listener.onNotification();
        }
    }

    public void setListener(StageOneListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing when the stage view is absent, which is also the case after destroy.
     */
    public void hide() {
        if (stageView == null) {
            return;
        }
        stageView.setVisibility(View.GONE);
    }

    public interface StageOneListener {
        void onMatch();

        void onChat();

        void onNotification();

        void onMe();
    }
}
