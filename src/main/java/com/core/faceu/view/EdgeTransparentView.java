/*
 * Fades chosen edges of its children to transparent. Each child is drawn into its own offscreen
 * layer, and a strip filled with a vertical opaque-to-clear gradient is then painted over it with
 * DST_OUT, which removes child alpha in proportion to the gradient's alpha. The other edges reuse
 * the same top strip by rotating the canvas about the view centre. Drawing relies on onSizeChanged
 * having already cached the size and built the shader.
 */
package com.core.faceu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.renmeto.videochat.R;

import com.renmeto.videochat.app.util.DensityUtils;

public class EdgeTransparentView extends FrameLayout {
    /**
     * Bitmask of edges to fade. A value of 0 means all four edges, so a mask of 5 fades only the
     * top and left.
     */
    private int edgeMode;
    private Paint edgePaint;
    private int viewWidth, viewHeight;
    /**
     * These bits are tested against edgeMode. As drawChild paints them, bit 1 fades the top edge,
     * 2 the bottom, 4 the left and 8 the right.
     */
    private int edgeLeft = 1;
    private int edgeRight = 2;
    private int edgeTop = 4;
    private int edgeBottom = 8;
    private float fadeLength;
    private float gradientStart;
    private float gradientEnd;
    /**
     * The colours run from opaque at the edge to clear at fadeLength. Under DST_OUT the child
     * keeps one minus this alpha, so it vanishes at the edge and is untouched past the fade.
     */
    private int[] gradientColors = new int[]{0xFFFFFFFF, 0x00000000};
    /**
     * Stops for the two colours, defaulting to 0 and 1. With stops of 0.2 and 1, the first fifth
     * of the fade stays fully erased.
     */
    private float[] gradientPositions;

    public EdgeTransparentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EdgeTransparentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        edgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        edgePaint.setStyle(Paint.Style.FILL);
        edgePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // 从XML属性中获取参数
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EdgeTransparentView);
        edgeMode = a.getInt(2, 0);
        // Fade depth in pixels, 20dp when the attribute is absent. The gradient and every edge
        // strip share it.
        fadeLength = a.getDimension(3, DensityUtils.dpToPx(20));
        gradientStart = a.getFloat(1, 0f);
        gradientEnd = a.getFloat(0, 1f);
        gradientPositions = new float[]{gradientStart, gradientEnd};
        a.recycle();
    }

    private void updateGradientShader() {
        // 重新设置LinearGradient参数
        LinearGradient gradient = new LinearGradient(
                0, 0, 0, fadeLength,
                gradientColors, gradientPositions,
                Shader.TileMode.CLAMP
        );
        edgePaint.setShader(gradient);
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    /**
     * A layer per child confines the DST_OUT erase to that child's pixels; drawn straight onto the
     * parent canvas, it would also erase whatever lies beneath.
     */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // 保存图层用于离屏渲染
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

        // 绘制子View
        boolean result = super.drawChild(canvas, child, drawingTime);

        // 绘制上边缘透明效果
        if (edgeMode == 0 || ((edgeMode & edgeLeft) != 0)) {
            canvas.drawRect(0, 0, viewWidth, fadeLength, edgePaint);
        }

        // 绘制下边缘透明效果
        if (edgeMode == 0 || ((edgeMode & edgeRight) != 0)) {
            int rotateCount = canvas.save();
            // A half turn about the centre carries the top strip to the bottom edge, with the
            // opaque end at the bottom.
            canvas.rotate(180, viewWidth / 2f, viewHeight / 2f);
            canvas.drawRect(0, 0, viewWidth, fadeLength, edgePaint);
            canvas.restoreToCount(rotateCount);
        }
        // A quarter turn swaps width and height, so the strip is shifted by half their difference
        // and widened by it on both sides. For 400x800 the offset is 200, and the strip runs from
        // x -200 to 600, covering the full 800px edge.
        float offsetVerticalY = (viewHeight - viewWidth) / 2f;
        // 绘制左边缘透明效果
        if (edgeMode == 0 || ((edgeMode & edgeTop) != 0)) {
            int rotateCount = canvas.save();
            // 270 degrees carries the top strip onto the left edge, and the 90 degree turn below
            // carries it onto the right.
            canvas.rotate(270, viewWidth / 2f, viewHeight / 2f);
            canvas.translate(0, offsetVerticalY);
            canvas.drawRect(0 - offsetVerticalY, 0, viewWidth + offsetVerticalY, fadeLength, edgePaint);
            canvas.restoreToCount(rotateCount);
        }

        // 绘制右边缘透明效果
        if (edgeMode == 0 || ((edgeMode & edgeBottom) != 0)) {
            int rotateCount = canvas.save();
            canvas.rotate(90, viewWidth / 2f, viewHeight / 2f);
            canvas.translate(0, offsetVerticalY);
            canvas.drawRect(0 - offsetVerticalY, 0, viewWidth + offsetVerticalY, fadeLength, edgePaint);
            canvas.restoreToCount(rotateCount);
        }

        // 恢复图层
        canvas.restoreToCount(saveCount);

        return result;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The shader depends only on fadeLength, while the cached sizes set the strip lengths and
        // the rotation centre.
        updateGradientShader();
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
