package com.renmeto.videochat.app.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame whose children get a band of light sweeping across them while the animation runs.
 */
public class ShimmerFrameLayout extends FrameLayout {

    /** Direction of the sweep: clockwise from left-to-right. */
    public enum Angle {
        CW_0, CW_90, CW_180, CW_270
    }

    public enum MaskShape {
        LINEAR, RADIAL
    }

    private static final long DURATION = 1200L;

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Angle angle = Angle.CW_0;
    private MaskShape maskShape = MaskShape.LINEAR;
    private ValueAnimator animator;
    private float progress;

    public ShimmerFrameLayout(Context context) {
        this(context, null);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }

    public void setAngle(Angle angle) {
        this.angle = angle;
        invalidate();
    }

    public void setMaskShape(MaskShape maskShape) {
        this.maskShape = maskShape;
        invalidate();
    }

    public boolean isAnimationStarted() {
        return animator != null && animator.isStarted();
    }

    public void startShimmerAnimation() {
        if (isAnimationStarted()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopShimmerAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopShimmerAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!isAnimationStarted() || getWidth() <= 0 || getHeight() <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        int light = Color.argb(150, 255, 255, 255);
        int[] colors = {Color.TRANSPARENT, light, Color.TRANSPARENT};
        boolean horizontal = angle == Angle.CW_0 || angle == Angle.CW_180;
        float size = horizontal ? getWidth() : getHeight();
        float pos = (angle == Angle.CW_180 || angle == Angle.CW_270 ? 1f - progress : progress) * 2f * size - size / 2f;
        Shader shader;
        if (maskShape == MaskShape.RADIAL) {
            float cx = horizontal ? pos : getWidth() / 2f;
            float cy = horizontal ? getHeight() / 2f : pos;
            shader = new RadialGradient(cx, cy, size / 2f, colors, null, Shader.TileMode.CLAMP);
        } else if (horizontal) {
            shader = new LinearGradient(pos - size / 4f, 0, pos + size / 4f, 0, colors, null, Shader.TileMode.CLAMP);
        } else {
            shader = new LinearGradient(0, pos - size / 4f, 0, pos + size / 4f, colors, null, Shader.TileMode.CLAMP);
        }
        maskPaint.setShader(shader);
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        canvas.restoreToCount(save);
    }
}
