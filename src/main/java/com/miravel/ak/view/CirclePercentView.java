/*
 * Draws a circular countdown: a filled background disc, a progress arc growing clockwise from the
 * top, and the remaining seconds as centered text. startCountdown resets the numbers and, 500 ms
 * later, runCountdown drives a linear ValueAnimator from totalSeconds down to zero over
 * totalSeconds seconds. CountdownTickUpdater writes currentSeconds and sweepAngle on each frame,
 * CountdownEndListener writes the final state, and onDraw only reads these shared public fields.
 * onMeasure fills arcBounds, which onDraw needs; stopCountdown, also called on detach, detaches
 * both listeners and cancels the animator.
 */
package com.miravel.ak.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miravel.ak.log.AkLogger;

import app.mivaria.DensityUtils;

public class CirclePercentView extends View {
    /**
     * Every branch of onMeasure sets both fields to the same value, so the view is always square.
     */
    public int measuredWidth;
    public int measuredHeight;
    /**
     * Only decides the size when neither dimension is EXACTLY; the other onMeasure branches
     * overwrite it with 30% of the side, and onDraw never reads it.
     */
    public float radius = 30f;            // 默认半径
    /**
     * A raw pixel value, not converted from dp like textSize; onMeasure also insets arcBounds by
     * half of it.
     */
    public float stripeWidth = 3f;      // 描边宽度
    public int backgroundCircleColor = Color.parseColor("#66000000");
    public int progressColor = Color.WHITE;
    /**
     * Copied into textPaint by initPaints during construction, so changing this field later has no
     * effect on drawing.
     */
    public float textSize = DensityUtils.dpToPx(12);
    public Paint fillPaint;
    public Paint strokePaint;
    public Paint textPaint;
    public RectF arcBounds;              // 弧形绘制区域
    /**
     * Set by runCountdown and set back to null by stopCountdown; after a natural end it stays
     * non-null.
     */
    public ValueAnimator animator;// 倒计时动画对象
    public int totalSeconds;
    public int currentSeconds;
    /**
     * Arc length in degrees, from 0 to 360, measured clockwise from twelve o'clock.
     */
    public float sweepAngle;
    /**
     * startCountdown sets it and runCountdown clears it as soon as the animator starts, so it only
     * turns away repeated calls during the 500 ms delay.
     */
    public volatile boolean started = false;

    public CirclePercentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePercentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Because the animated value runs linearly from total to 0, it equals the remaining time in
     * seconds; with total 5 it reads 2.5 at the halfway point.
     */
    private void runCountdown(int totalSeconds) {

        this.totalSeconds = totalSeconds;
        this.currentSeconds = totalSeconds;
        animator = ValueAnimator.ofFloat(totalSeconds, 0f);
        // The long literal makes the multiplication 64-bit, so large second counts cannot overflow
        // int.
        animator.setDuration(totalSeconds * 1000L);
        animator.setInterpolator(new LinearInterpolator());
        // Both listeners keep a reference to this view and write its fields; stopCountdown removes
        // them.
        animator.addUpdateListener(new CountdownTickUpdater(this));
        animator.addListener(new CountdownEndListener(this));
        animator.start();
        started = false;
    }

    /**
     * Runs from the constructor, so the paints exist before any setter or onDraw uses them. A
     * later call replaces all three paints and arcBounds, leaving arcBounds empty until the next
     * onMeasure.
     */
    public final void initPaints() {
        // 填充画笔
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(backgroundCircleColor);
        fillPaint.setStyle(Paint.Style.FILL);

        // 描边画笔（用于绘制弧形）
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        strokePaint.setColor(progressColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(stripeWidth);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        // 文字画笔
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(progressColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        arcBounds = new RectF();
    }


    /**
     * Listeners are removed before cancel because cancel also fires onAnimationEnd, which would
     * jump the display to 0 and a full circle.
     */
    public void stopCountdown() {
        if (animator != null) {
            AkLogger.debug("CirclePercentView stop countdown");
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            if (animator.isRunning() || animator.isPaused()) {
                animator.cancel();
            }
            animator = null;
        }
    }

    /**
     * Shows the full time with an empty arc and redraws at once, even when a run is already
     * pending. Example: startCountdown(5) shows 5 immediately, and the arc starts growing 500 ms
     * later.
     */
    public void startCountdown(int totalSeconds) {
        if (totalSeconds <= 0) {
            throw new IllegalArgumentException("totalSeconds must be greater than 0!");
        }
        this.totalSeconds = totalSeconds;
        this.currentSeconds = totalSeconds;
        this.sweepAngle = 0f;
        invalidate();
        if (started) {
            AkLogger.debug("countDown is start ");
            return;
        }
        started = true;
        // Drops any earlier animator and its listeners before the new run is scheduled.
        stopCountdown();
        // The lambda captures the argument value, so later writes to the totalSeconds field do not
        // change the scheduled run.
        postDelayed(() -> runCountdown(totalSeconds), 500);
    }

    public void setOnCountdownUpdateListener(CountdownUpdateListener listener) {
    }

    public void setOnCountdownFinishListener(CountdownFinishListener listener) {
    }

    public int getCurrentSeconds() {
        return currentSeconds;
    }

    public int getTotalSeconds() {
        return totalSeconds;
    }

    /**
     * Stops updates once the view leaves the window and releases the listeners' hold on it.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopCountdown();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float centerX = arcBounds.centerX();
        float centerY = arcBounds.centerY();

        // 绘制背景圆
        float fillRadius = Math.min(arcBounds.width(), arcBounds.height()) / 2 - stripeWidth / 2;
        canvas.drawCircle(centerX, centerY, fillRadius, fillPaint);

        // 绘制进度弧
        if (sweepAngle > 0) {
            // -90 starts the arc at twelve o'clock, because Android angles begin at three o'clock
            // and increase clockwise.
            canvas.drawArc(arcBounds, -90, sweepAngle, false, strokePaint);
        }

        // 绘制文本
        String text = String.valueOf(currentSeconds);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative, so descent - ascent is the glyph height; this centers it on centerY.
        // Example: ascent -30 and descent 8 give centerY + 19 - 8 = centerY + 11.
        float textY = centerY + (fm.descent - fm.ascent) / 2 - fm.descent;
        canvas.drawText(text, centerX, textY, textPaint);
    }

    /**
     * Example: EXACTLY 200 by EXACTLY 120 gives 120x120 with radius 36. With neither side exact,
     * the size comes from radius alone and any AT_MOST limit is not applied; the defaults give (30
     * + 3) * 2 = 66.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // 处理宽高模式
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            // 双方都明确，取较小值
            int size = Math.min(widthSize, heightSize);
            measuredWidth = measuredHeight = size;
            radius = size * 0.3f;
        } else if (widthMode == MeasureSpec.EXACTLY) {
            // A single exact dimension sets both sides and ignores the other spec's size.
            measuredWidth = measuredHeight = widthSize;
            radius = widthSize * 0.3f;
        } else if (heightMode == MeasureSpec.EXACTLY) {
            measuredWidth = measuredHeight = heightSize;
            radius = heightSize * 0.3f;
        } else {
            // 默认使用半径计算
            int size = (int) ((radius + stripeWidth) * 2);
            measuredWidth = measuredHeight = size;
        }

        // 更新弧形区域（考虑描边宽度）
        float halfStroke = stripeWidth / 2;
        arcBounds.set(halfStroke, halfStroke,
                measuredWidth - halfStroke, measuredHeight - halfStroke);
        setMeasuredDimension(measuredWidth, measuredHeight);

    }

    /**
     * 设置背景圆形颜色
     *
     * @param color 背景圆形颜色
     */
    public void setBackgroundCircleColor(int color) {
        // The paint copied the color in initPaints, so it has to be updated here as well as the
        // field.
        backgroundCircleColor = color;
        if (fillPaint != null) {
            fillPaint.setColor(color);
        }
        invalidate();
    }

    /**
     * 设置进度颜色
     */
    public void setProgressColor(int color) {
        progressColor = color;
        if (strokePaint != null) {
            strokePaint.setColor(color);
        }
        if (textPaint != null) {
            textPaint.setColor(color);
        }
        invalidate();
    }

    /**
     * 设置描边宽度
     */
    public void setStripeWidth(float width) {
        stripeWidth = width;
        if (strokePaint != null) {
            strokePaint.setStrokeWidth(width);
        }
        // requestLayout rather than invalidate, because onMeasure derives arcBounds and the
        // default size from stripeWidth.
        requestLayout(); // 重新测量布局
    }

    public interface CountdownFinishListener {
    }

    public interface CountdownUpdateListener {
    }
}
