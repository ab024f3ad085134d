package com.renmeto.videochat.app.widget.swipecard.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Layout behind the searching avatar: one filled circle per colour, the first the largest,
 * breathing slowly in and out while the layout is shown. Its children draw on top.
 */
public class CircleAnimLayout extends FrameLayout {
    public static final int[] DEFAULT_COLORS = {
            Color.parseColor("#1A7A5CFF"), Color.parseColor("#337A5CFF"), Color.parseColor("#4D7A5CFF")};
    private static final long PERIOD = 2000L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] colors = DEFAULT_COLORS;
    private long startTime;

    public CircleAnimLayout(Context context) {
        this(context, null);
    }

    public CircleAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        setWillNotDraw(false);
    }

    public void setColorsSet(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (colors == null || colors.length == 0) {
            return;
        }
        if (startTime == 0L) {
            startTime = System.currentTimeMillis();
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        float phase = ((System.currentTimeMillis() - startTime) % PERIOD) / (float) PERIOD;
        float breath = 0.9f + 0.1f * (float) Math.sin(phase * 2 * Math.PI);
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            canvas.drawCircle(cx, cy, maxRadius * breath * (colors.length - i) / colors.length, paint);
        }
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
