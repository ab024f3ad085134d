package com.renmeto.videochat.app.widget.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs that pick a range between a minimum and a maximum.
 */
public class RangeSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float rangeMin = 0f;
    private float rangeMax = 100f;
    private float interval = 0f;
    private float low = 0f;
    private float high = 100f;
    private boolean draggingLeft;
    private boolean dragging;
    private RangeSeekBarListener listener;

    public RangeSeekBar(Context context) {
        super(context);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the bounds; interval is the least distance between the two values. */
    public void setRange(float min, float max, float interval) {
        this.rangeMin = min;
        this.rangeMax = max;
        this.interval = interval;
        setValues(low, high);
    }

    public void setValues(float low, float high) {
        this.low = Math.max(rangeMin, Math.min(low, rangeMax));
        this.high = Math.max(this.low, Math.min(high, rangeMax));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, this.low, this.high, false);
        }
    }

    public void setOnRangeChangedListener(RangeSeekBarListener listener) {
        this.listener = listener;
    }

    private float radius() {
        return getHeight() / 4f;
    }

    private float toX(float value) {
        float r = radius();
        return r + (getWidth() - 2 * r) * (value - rangeMin) / (rangeMax - rangeMin);
    }

    private float toValue(float x) {
        float r = radius();
        float fraction = (x - r) / Math.max(1f, getWidth() - 2 * r);
        return rangeMin + Math.max(0f, Math.min(1f, fraction)) * (rangeMax - rangeMin);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(radius() / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(toX(rangeMin), y, toX(rangeMax), y, paint);
        paint.setColor(Color.rgb(255, 64, 129));
        canvas.drawLine(toX(low), y, toX(high), y, paint);
        canvas.drawCircle(toX(low), y, radius(), paint);
        canvas.drawCircle(toX(high), y, radius(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float value = toValue(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                draggingLeft = Math.abs(value - low) <= Math.abs(value - high);
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this, draggingLeft);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) return false;
                if (draggingLeft) {
                    low = Math.max(rangeMin, Math.min(value, high - interval));
                } else {
                    high = Math.min(rangeMax, Math.max(value, low + interval));
                }
                invalidate();
                if (listener != null) listener.onRangeChanged(this, low, high, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return false;
                dragging = false;
                if (listener != null) listener.onStopTrackingTouch(this, draggingLeft);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
