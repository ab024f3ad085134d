/*
 * Draws an indeterminate progress spinner: a round-capped arc stroked around the view whose start
 * rotates while its length grows. Two infinitely repeating ObjectAnimators write the rotation and
 * sweep angles through Property objects into setters that invalidate the view, so each animation
 * step leads to a redraw in draw. The animators are built once in the constructor, and start and
 * stop are driven by window attach and detach and by visibility changes. onSizeChanged computes
 * the arc bounds that draw uses.
 */
package com.renmeto.videochat.app.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.util.ResourceUtils;

public class CircularProgressView extends View {

    private static final Interpolator linearInterpolator = new LinearInterpolator();
    private static final Interpolator accelerateInterpolator = new AccelerateDecelerateInterpolator();

    private final RectF arcBounds = new RectF();

    private Paint paint;

    /**
     * Guards start and stop so the animators are not restarted or cancelled twice when attach and
     * visibility callbacks both fire.
     */
    private boolean running;
    private float currentGlobalAngle;
    private float currentSweepAngle;

    /**
     * When true, draw repaints with colors[colorIndex] on every frame; otherwise the paint keeps
     * the color set in the constructor.
     */
    private boolean colorCycling = false;

    private int angleDuration;
    private int sweepDuration;
    private int miniSweepAngle;
    private float borderWidth;

    private int[] colors;
    private int colorIndex;

    private ObjectAnimator sweepAnimator;
    private ObjectAnimator rotationAnimator;

    /**
     * Animator target for the rotation. get and set route through the public accessors, and the
     * setter invalidates, so each animated value is redrawn.
     */
    private Property<CircularProgressView, Float> globalAngleProperty = new Property<CircularProgressView, Float>(Float.class, "angle") {
        @Override
        public Float get(CircularProgressView object) {
            return object.getCurrentGlobalAngle();
        }

        @Override
        public void set(CircularProgressView object, Float value) {
            object.setCurrentGlobalAngle(value);
        }
    };

    /**
     * Animator target for the sweep length, wired the same way as the rotation property.
     */
    private Property<CircularProgressView, Float> sweepAngleProperty = new Property<CircularProgressView, Float>(Float.class, "arc") {
        @Override
        public Float get(CircularProgressView object) {
            return object.getCurrentSweepAngle();
        }

        @Override
        public void set(CircularProgressView object, Float value) {
            object.setCurrentSweepAngle(value);
        }
    };

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // read xml attrs
        TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView, defStyleAttr, 0);

        // read attribute values
        borderWidth = attributeArray.getDimension(R.styleable.CircularProgressView_circular_borderWidth, getResources().getDimension(R.dimen.circular_default_border_width));
        angleDuration = attributeArray.getInt(R.styleable.CircularProgressView_circular_angleAnimationDuration, getResources().getInteger(R.integer.circular_default_angleAnimationDurationMillis));
        sweepDuration = attributeArray.getInt(R.styleable.CircularProgressView_circular_sweepAnimationDuration, getResources().getInteger(R.integer.circular_default_sweepAnimationDuration));
        miniSweepAngle = attributeArray.getInt(R.styleable.CircularProgressView_circular_miniSweepAngle, getResources().getInteger(R.integer.circular_default_miniSweepAngle));
        // Falls back to the default color sequence resource when the attribute is not set in XML.
        int colorsId = attributeArray.getResourceId(R.styleable.CircularProgressView_circular_colorSequence, R.array.circular_default_color_sequence);

        // init the color sequence
        if (isInEditMode()) {
            // The layout editor preview uses a fixed list of five colors instead of the array
            // resource.
            colors = new int[5];
            colors[0] = getResources().getColor(R.color.circular_blue);
            colors[1] = getResources().getColor(R.color.circular_green);
            colors[2] = getResources().getColor(R.color.circular_red);
            colors[3] = getResources().getColor(R.color.circular_yellow);
            colors[4] = getResources().getColor(R.color.circular_yellow);
        } else {
            colors = getResources().getIntArray(colorsId);
        }

        // clean up
        attributeArray.recycle();

        // colors must have at least one entry, because the paint reads colors[0] a few lines
        // below.
        colorIndex = 0;

        // init the painter
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(colors[colorIndex]);

        // setup animations
        initAnimators();
    }

    /**
     * Starts both animators together. This is called from onAttachedToWindow and whenever
     * visibility becomes VISIBLE, and the running check makes repeat calls do nothing.
     */
    private void start() {
        if (isRunning()) {
            return;
        }
        running = true;
        rotationAnimator.start();
        sweepAnimator.start();
        invalidate();
    }

    /**
     * Cancels both animators so they stop writing angles while the view is detached or hidden.
     * invalidate then redraws with the last angles reached.
     */
    private void stop() {
        if (!isRunning()) {
            return;
        }
        running = false;
        rotationAnimator.cancel();
        sweepAnimator.cancel();
        invalidate();
    }

    private boolean isRunning() {
        return running;
    }

    private void initAnimators() {
        // Explicit start values make every start and repeat run from 0 to 360.
        rotationAnimator = ObjectAnimator.ofFloat(this, globalAngleProperty, 0f, 360f);
        rotationAnimator.setInterpolator(linearInterpolator);
        rotationAnimator.setDuration(angleDuration);
        rotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);

        // The sweep also repeats from 0 to 360, easing in and out over sweepDuration. Its period
        // is independent of the rotation period, so the two cycles shift against each other.
        sweepAnimator = ObjectAnimator.ofFloat(this, sweepAngleProperty, 0f, 360f);
        sweepAnimator.setInterpolator(accelerateInterpolator);
        sweepAnimator.setDuration(sweepDuration);
        sweepAnimator.setRepeatMode(ObjectAnimator.RESTART);
        sweepAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        sweepAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        float sweepAngle = currentSweepAngle;
        if (colorCycling) {
            paint.setColor(colors[colorIndex]);
        }

        // The arc starts at the global angle offset by -90 degrees, the top. miniSweepAngle is added so the arc is never
        // shorter than that. With 10, a 0 sweep draws 10 degrees and a full sweep draws past a
        // full circle.
        canvas.drawArc(arcBounds, currentGlobalAngle - 90, sweepAngle + miniSweepAngle, false, paint);
    }

    public float getCurrentGlobalAngle() {
        return currentGlobalAngle;
    }

    public float getCurrentSweepAngle() {
        return currentSweepAngle;
    }

    @Override
    protected void onAttachedToWindow() {
        // Animation runs only while the view is attached, and onDetachedFromWindow cancels it
        // again.
        start();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Insets by half the stroke width plus half a pixel, so the stroke, which is centered on
        // the bounds, is not clipped. For example, borderWidth 8 on a 100 by 100 view gives bounds
        // from 4.5 to 95.5 on each axis.
        arcBounds.left = borderWidth / 2f + 0.5f;
        arcBounds.right = w - borderWidth / 2f - 0.5f;
        arcBounds.top = borderWidth / 2f + 0.5f;
        arcBounds.bottom = h - borderWidth / 2f - 0.5f;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any value other than VISIBLE, such as INVISIBLE or GONE, stops the animation.
        // changedView may be this view or one of its ancestors.
        if (visibility == VISIBLE) {
            start();
        } else {
            stop();
        }
    }

    /**
     * Overwrites the existing colors array in place from index 0, so circleColors must be no
     * longer than colors. Each value is passed through ResourceUtils.getColor first.
     */
    public void setCircleColors(int[] circleColors) {
        for (int i = 0, N = circleColors.length; i < N; i++) {
            colors[i] = ResourceUtils.getColor(circleColors[i]);
        }
    }

    /**
     * Called by the rotation animator on each step. invalidate schedules draw with the new angle.
     */
    public void setCurrentGlobalAngle(float currentGlobalAngle) {
        this.currentGlobalAngle = currentGlobalAngle;
        invalidate();
    }

    public void setCurrentSweepAngle(float currentSweepAngle) {
        this.currentSweepAngle = currentSweepAngle;
        invalidate();
    }
}
