/*
 * Draws a ring of 90 dots that fills clockwise from the top to show a 0 to 100 progress value.
 * Each setProgress call starts a linear 500ms ValueAnimator from the last requested target to the
 * new one; every frame stores the animated value and redraws. The new target is recorded at once,
 * so a call made mid-animation starts from the previous target, not from the value currently
 * shown. Dots before the progress position are solid, the dot at the position is enlarged, and the
 * rest are translucent.
 */
package com.telriren.liveness.cw.st.widget.finder.childs;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class DotCircularProgressView extends View {
    //动画时间
    private final int DURATION =  500;

    private final Paint mSelectedPaint = new Paint();
    private final Paint mPaint = new Paint();
    private final static int DOT_COUNT = 90;
    private final static int TRANSITION_DOT_COUNT = 5;

    /**
     * These colors carry no alpha bits; onDraw sets the alpha on each paint before every dot, so
     * the alpha fields decide opacity.
     */
    private final int mColor = 0x979797;
    private final int mAlpha = 0x3F;
    private final int mSelectedColor = 0x979797;
    private final int mSelectedAlpha = 0xFF;
    private final int mDotRadius = 6;
    private final int mSelectDotRadius = 10;

    private final float mRadiusChangeRate = 0.5f;
    private int mCurrentProgress = 0;

    private ValueAnimator animator;
    /**
     * Latest animated value, read by onDraw; it lags mCurrentProgress while an animation runs.
     */
    int mAnimatorProgress = 0;

    private final TimeInterpolator timeInterpolator = new LinearInterpolator();

    public interface OnProgressAnimatorListener {
        void onAnimatorEnd();
    }


    public DotCircularProgressView(Context context) {
        super(context);
        init();

    }

    public void setProgress(int progress) {
        setProgress(progress, null);
    }

    public void setProgress(int progress, OnProgressAnimatorListener listener) {
        startAnimator(progress, listener);
    }

    public DotCircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DotCircularProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mSelectedPaint.setColor(mSelectedColor);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mColor);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
    }

    private void startAnimator(final int targetProgress, final OnProgressAnimatorListener listener) {
        // Cancelling the running animation makes Android deliver onAnimationEnd to it, so an
        // earlier caller's listener still fires when superseded.
        if (animator != null) {
            if (animator.isRunning()) {
                animator.cancel();
            }
        }
        int startProgress = mCurrentProgress;
        animator = ValueAnimator.ofInt(startProgress, targetProgress).setDuration(DURATION);
        // Set before the animation runs so the next call starts from this target.
        mCurrentProgress = targetProgress;
        animator.setInterpolator(timeInterpolator);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) listener.onAnimatorEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                mAnimatorProgress = value;
                invalidate();
            }
        });
        animator.start();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setAlpha(0xFF);
        mSelectedPaint.setAlpha(0xFF);
        // Maps progress 0 to 100 onto dot indices, e.g. progress 50 gives 50/100*90 = 45.
        int startIndex = (int) (mAnimatorProgress / 100.0 * DOT_COUNT);
        // 圆环半径
        int radius = (Math.min(getWidth(), getHeight()) - 20) / 2;
        // 圆环圆心
        Point center = new Point(getWidth() / 2, getHeight() / 2);
        for (int index = 0; index < DOT_COUNT; index++) {
            //找出半径值相同的离散点
            int x = (int) (center.x + radius * Math.cos((index * 4 - 90) * Math.PI / 180));
            int y = (int) (center.y + radius * Math.sin((index * 4 - 90) * Math.PI / 180));
            // Progress 0 draws every dot translucent, with no enlarged marker.
            if (startIndex == 0) {
                mPaint.setAlpha(mAlpha);
                canvas.drawCircle(x, y, mDotRadius, mPaint);
            } else {
                // At full progress all dots are solid and none is enlarged; values above 100 land
                // here too.
                if (startIndex >= DOT_COUNT) {
                    mSelectedPaint.setAlpha(mSelectedAlpha);
                    canvas.drawCircle(x, y, mDotRadius, mSelectedPaint);
                } else if (index < startIndex) {
                    mSelectedPaint.setAlpha(mSelectedAlpha);
                    canvas.drawCircle(x, y, mDotRadius, mSelectedPaint);
                } else if (index == startIndex) {
                    mSelectedPaint.setAlpha(mSelectedAlpha);
                    canvas.drawCircle(x, y, mSelectDotRadius, mSelectedPaint);
                } else {
                    mPaint.setAlpha(mAlpha);
                    canvas.drawCircle(x, y, mDotRadius, mPaint);
                }
            }
        }
    }
}
