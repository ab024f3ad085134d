/*
 * Shows a countdown bar that shrinks its horizontal scale from its current value to zero over the
 * remaining time, then tells a listener it finished. The idle flag gates the cycle:
 * startProgressWithMode is accepted only while idle, the animation start clears it, and a natural
 * end at scale zero sets it again before onFinish. cancelAnimation stops the bar but leaves it
 * non-idle so resumeAnimation can continue from the current scale. reset returns the bar to idle
 * and hides it.
 */
package com.renmeto.videochat.app.mvp.carddiscover.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 倒计时动画
 */

public class BothLineProgress extends LinearLayout {

    private Context context;
    private Handler handler = new Handler();
    private ViewGroup.LayoutParams layoutParams = null;
    private int mode = 0;
    private boolean idle = true;
    private OnBothLineProgressFinishListener onFinishListener;

    /**
     * Total run time in milliseconds, used by resumeAnimation to turn the current scale back into
     * time left.
     */
    long duration = 15 * 1000;

    public BothLineProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        init();
    }

    private void init() {

    }

    public interface OnBothLineProgressFinishListener {
        void onFinish();
    }

    private boolean paused;

    private void animateScale(long duration) {
        if (duration < 0) {
            // ViewPropertyAnimator rejects negative durations, which arise when the time already
            // run exceeds the total.
            duration = 10;
        }
        // Clearing the listener before cancelling keeps the old run's callbacks from reacting to
        // the cancel.
        animate().setListener(null).cancel();
        animate()
                .scaleX(0.0f)
                .setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // A run cut short ends with scale above zero and so does not finish;
                        // onFinishListener must be set before a run completes.
                        if (getScaleX() == 0.0f && !idle) {
                            idle = true;
                            animate().setListener(null);
                            onFinishListener.onFinish();
                        }
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        idle = false;
                    }
                })
                .start();
    }

    public void cancelAnimation() {
        animate().setListener(null).cancel();
    }

    public void reset() {
        idle = true;
        setVisibility(GONE);
        animate().setListener(null).cancel();
    }

    public void resumeAnimation() {
        if (idle) {
            return;
        }
        // Remaining time is proportional to the remaining width: a 15000 ms run at scale 0.4
        // resumes for 6000 ms.
        long duration = (long) (this.duration * getScaleX());
        animateScale(duration);
    }

    /**
     * 开始进入动画
     *
     * @param duration 进入动画的时长
     */
    public void startProgress(long alreadyRunTime, long duration) {
        startProgressWithMode(alreadyRunTime,duration, 16, 1);
    }

    /**
     * 开始进入动画
     *
     * @param duration 进入动画的时长
     */
    public void startProgressWithMode(long alreadyRunTime,long duration, int lineWidth, int mode) {

        if (!idle) {
            return;
        }
        this.duration = duration;
        this.mode = mode;
        if (getVisibility()!=View.VISIBLE){
            setVisibility(View.VISIBLE);
        }
        // For example, 3000 ms already run out of 15000 starts the bar at scale 0.8 and animates
        // the remaining 12000 ms.
        float degreeXProgress  = (float)alreadyRunTime / duration;
        float fromX = 1.0f - degreeXProgress;
        try {
            setScaleX(fromX);
        }catch (Exception e){
            setScaleX(1.0f);
        }
        animateScale(this.duration-alreadyRunTime);
    }

    public void setOnBothLineProgressFinishListener(OnBothLineProgressFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    /**
     * 设置是否暂停
     *
     * @param pause
     */
    public void setPause(boolean pause) {
        this.paused = pause;
    }

    public void setPorgressColor(String color) {
        setBackgroundColor(Color.parseColor(color));
    }
}
