/*
 * Clips a FrameLayout's children to a rounded rectangle and can stroke a border over them. The
 * radii come from the round_ratio_layout attributes or the setters. A positive uniform
 * cornerRadius takes precedence over the four per-corner values, and when no radius is positive
 * nothing is clipped. The clip path is built on the first draw and discarded on every size change,
 * and the border is drawn after the children so it stays on top.
 */
package com.renmeto.videochat.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.renmeto.videochat.R;

public class RoundRatioLayout extends FrameLayout {

    /**
     * -1 means unset; any radius of zero or less is treated as absent by dispatchDraw.
     */
    private int cornerRadius = -1;
    private float topLeftCornerRadius = -1;
    private float topRightCornerRadius = -1;
    private float bottomRightCornerRadius = -1;
    private float bottomLeftCornerRadius = -1;
    private float aspectRatio = 1f;
    private int borderColor = -1;
    /**
     * The border is drawn only when this is positive, as a stroke centred on a rectangle at the
     * view's edges.
     */
    private int borderWidth = -1;

    private Path clipPath = null;
    private final Paint borderPaint = new Paint();

    public RoundRatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            // Values are read by position in the styleable array; missing dimensions stay at -1
            // and a missing ratio keeps 1.
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.round_ratio_layout);
            cornerRadius =
                    a.getDimensionPixelSize(2, -1);
            topLeftCornerRadius = a.getDimensionPixelSize(5, -1);
            topRightCornerRadius = a.getDimensionPixelSize(6, -1);
            bottomRightCornerRadius = a.getDimensionPixelSize(4, -1);
            bottomLeftCornerRadius = a.getDimensionPixelSize(3, -1);
            aspectRatio = a.getFloat(7, aspectRatio);
            borderColor = a.getColor(0, -1);
            borderWidth = a.getDimensionPixelSize(1, -1);
            a.recycle();
        }

        // Clears the will-not-draw flag that a ViewGroup carries by default.
        setWillNotDraw(false);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (cornerRadius > 0 || topLeftCornerRadius > 0 || topRightCornerRadius > 0 ||
                bottomRightCornerRadius > 0 || bottomLeftCornerRadius > 0) {
            // The path is cached and built from the current size, so a 200×100 view clips to the
            // rectangle from 0,0 to 200,100 until onSizeChanged clears it.
            if (clipPath == null) {
                clipPath = new Path();
                if (cornerRadius > 0) {
                    clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()),
                            cornerRadius,
                            cornerRadius, Path.Direction.CW);
                } else {
                    // The radii array holds x and y pairs in top-left, top-right, bottom-right,
                    // bottom-left order, as Path expects.
                    clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()),
                            new float[]{
                                    topLeftCornerRadius, topLeftCornerRadius,
                                    topRightCornerRadius, topRightCornerRadius,
                                    bottomRightCornerRadius, bottomRightCornerRadius,
                                    bottomLeftCornerRadius, bottomLeftCornerRadius},
                            Path.Direction.CW);
                }
            }

            // The clip is set before super.dispatchDraw, so every child is confined to the rounded
            // shape.
            canvas.clipPath(clipPath);
        }

        super.dispatchDraw(canvas);

        // The paint is refreshed on every draw so that the setters take effect; the border uses
        // only the uniform cornerRadius, never the per-corner radii.
        if (borderWidth > 0) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            RectF rect = new RectF(0, 0, getWidth(), getHeight());
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Dropping the path forces the next draw to rebuild it with the new width and height.
        clipPath = null;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    /**
     * Only stores the value; an existing clip path is not rebuilt until onSizeChanged clears it.
     */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setRatio(float v) {
        aspectRatio = v;
    }

    public void setbLCornerRadius(float bLCornerRadius) {
        this.bottomLeftCornerRadius = bLCornerRadius;
    }

    public void setbRCornerRadius(float bRCornerRadius) {
        this.bottomRightCornerRadius = bRCornerRadius;
    }

    public void setlTCornerRadius(float lTCornerRadius) {
        this.topLeftCornerRadius = lTCornerRadius;
    }

    public void setrTCornerRadius(float rTCornerRadius) {
        this.topRightCornerRadius = rTCornerRadius;
    }
}
