package com.renmeto.videochat.app.widget.swipecard.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Searching animation: rings that grow from the centre and fade out, drawn while the view is
 * shown.
 */
public class RadarView extends View {
    public static final int DEFAULT_PAINT_COLOR = Color.parseColor("#FF4F8C");
    public static final int DEFAULT_COLOR = Color.parseColor("#7A5CFF");
    private static final int RINGS = 3;
    private static final long PERIOD = 2400L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long startTime;

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(DEFAULT_PAINT_COLOR);
    }

    public void setPaintColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (startTime == 0L) {
            startTime = System.currentTimeMillis();
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        long elapsed = System.currentTimeMillis() - startTime;
        int color = paint.getColor();
        for (int i = 0; i < RINGS; i++) {
            float phase = ((elapsed + i * PERIOD / RINGS) % PERIOD) / (float) PERIOD;
            paint.setAlpha((int) (Color.alpha(color) * (1f - phase)));
            canvas.drawCircle(cx, cy, maxRadius * phase, paint);
        }
        paint.setColor(color);
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
