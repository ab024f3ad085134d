/*
 * Draws a single dashed line across the middle of the view, horizontally or vertically. Dash
 * length, gap, stroke width, colour and orientation come from styled attributes in the constructor
 * and are set once on one Paint, which onDraw reuses every frame.
 */
package com.renmeto.videochat.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.renmeto.videochat.R;

public class DashLineView extends View {

    public static int ORIENTATION_HORIZONTAL = 0;

    private int orientation;
    private Paint paint;
    public DashLineView(Context context) {
        this(context, null);
    }


    public DashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);

        int dashWidth;
        int blankWidth;
        int dashLineWidth;
        int lineColor;

        // Attributes are read by their position in the DashLineView styleable: 0 colour, 1 dash, 2
        // gap, 3 stroke width and 4 orientation. The defaults are 5, 5 and 3 pixels, black and
        // horizontal, and recycle runs even if a read throws.
        TypedArray tya = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DashLineView, 0, 0);
        try {
            dashWidth = tya.getDimensionPixelSize(1, 5);
            blankWidth = tya.getDimensionPixelSize(2, 5);
            dashLineWidth = tya.getDimensionPixelSize(3, 3);
            lineColor = tya.getColor(0, Color.BLACK);
            orientation = tya.getInt(4, ORIENTATION_HORIZONTAL);

        } finally {
            tya.recycle();
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(lineColor);
        //画笔样式，空心矩形
        paint.setStyle(Paint.Style.STROKE);
        //空心矩形边框宽度
        paint.setStrokeWidth(dashLineWidth);
        //虚线效果
        paint.setPathEffect(new DashPathEffect(new float[]{dashWidth, blankWidth}, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx;
        float cy;
        float rx;
        float ry;
        // Any orientation other than 0 draws vertically. For example, a 200 by 10 view drawn
        // horizontally gives a line from (0, 5) to (200, 5).
        if (orientation == ORIENTATION_HORIZONTAL) {
            cx = 0;
            cy = getHeight() * 0.5f;
            rx = getWidth();
            ry = cy;
        } else {
            cx = getWidth() * 0.5f;
            cy = 0;
            rx = cx;
            ry = getHeight();
        }
        canvas.drawLine(cx, cy, rx, ry, paint);
    }
}
