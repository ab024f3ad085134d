package com.renmeto.videochat.app.widget.swipecard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The undo button of a card stack: a ring that empties over DURATION ms while the last swipe can
 * still be taken back, then hides the button. A tap undoes the swipe while the callback allows it.
 */
public class BackWithProgressView extends View {

    public interface BackCallback {
        boolean isBackAvailable();

        void onBackClicked();
    }

    private static final long DURATION = 5000L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
    private float progress = 1f;
    private BackCallback callback;

    public BackWithProgressView(Context context) {
        this(context, null);
    }

    public BackWithProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        paint.setColor(Color.WHITE);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                cancelled = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a countdown that ran out hides the button; a stopped one keeps it.
                if (!cancelled) {
                    setVisibility(INVISIBLE);
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null && callback.isBackAvailable()) {
                    callback.onBackClicked();
                }
            }
        });
    }

    public void setCallback(BackCallback callback) {
        this.callback = callback;
    }

    /** Runs the countdown on from where it stands. */
    public void startProgress() {
        if (animator.isStarted()) {
            return;
        }
        animator.setCurrentFraction(1f - progress);
        animator.start();
    }

    public void stopProgress() {
        animator.cancel();
    }

    /** Fills the ring again and counts down from the start. */
    public void resetProgress() {
        animator.cancel();
        progress = 1f;
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth() / 2f;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, -90f, 360f * progress, false, paint);
    }
}
