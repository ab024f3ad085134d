/*
 * Paints a solid colored mask over its area with a circular hole cut out, and records a square
 * inside that hole for callers. On each draw the geometry is rebuilt from the current size and
 * padding: the largest square that fits within the padding, centered, bounds the hole circle. A
 * thin stroked circle is drawn on the hole's edge with a paint that stays transparent until
 * setMaskPathColor is called.
 */
package com.telriren.liveness.cw.st.widget.finder.childs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HollowedOutDetectingView extends View {

    private Paint mPaint;
    private int PAINT_STROKE_WIDTH = 4;
    private Path mPath;
    /**
     * Replaced by white in init; afterwards set only through setBackgroundColor.
     */
    private int mBackgroundColor = Color.RED;

    private Rect mBoundingRectangle = new Rect();
    /**
     * Recomputed on every draw and handed out by reference, so callers see it change with later
     * draws.
     */
    private Rect mHollowedOutRect = new Rect();

    public HollowedOutDetectingView(Context context) {
        super(context);
        init();
    }

    public HollowedOutDetectingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HollowedOutDetectingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void buildPath(@NonNull Path output, int w, int h) {
        // 以内边距内居中的最大正方形为边界，计算同心的挖空矩形，并按边界宽度添加挖空圆
        int r = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        mBoundingRectangle.set((w - r) / 2, (h - r) / 2, (w - r) / 2 + r, (h - r) / 2 + r);

        // Half the side of the square inscribed in a circle of diameter w is sqrt(w*w/8); scaling
        // by 1.2 makes the returned square slightly larger, e.g. width 600 gives sqrt(45000) =
        // 212.1, times 1.2 = 254, a 508px square.
        int semiDiagonal = (int) (Math.sqrt((mBoundingRectangle.width() / 2 * (mBoundingRectangle.width() / 2) / 2)) * 1.2);
        mHollowedOutRect.set(mBoundingRectangle.centerX() - semiDiagonal, mBoundingRectangle.centerY() - semiDiagonal, mBoundingRectangle.centerX() + semiDiagonal, mBoundingRectangle.centerY() + semiDiagonal);

        // The hole's radius is half the bounding square's side and it shares the bounding square's
        // center.
        output.addCircle(mHollowedOutRect.centerX(), mHollowedOutRect.centerY(), r / 2, Path.Direction.CCW);
    }

    private static String decodeBase64Xor(String base64Text) {
        try {
            byte[] decodeBytes = Base64.decode(base64Text, Base64.DEFAULT);
            int textLen = decodeBytes.length;
            byte[] keyBytes = "".getBytes();
            int keyLen = keyBytes.length;
            for (int i = 0; i < textLen; i++)
                decodeBytes[i] = (byte) (decodeBytes[i] ^ keyBytes[i % keyLen]);
            return new String(decodeBytes, "utf-8");
        } catch (Exception e) {
        }
        return null;
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.TRANSPARENT);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(PAINT_STROKE_WIDTH);
        mPath = new Path();
        mBackgroundColor = Color.WHITE;

    }

    private static String decodeHexXor(String hexText, int key) {
        try {
            int len = hexText.length() / 2;
            char[] hexChars = hexText.toCharArray();
            byte[] bytes = new byte[len];
            for (int k = 0; k < len; k++) {
                bytes[k] = (byte) ((((byte) "".indexOf(hexChars[k * 2])) << 4) | ((byte) "".indexOf(hexChars[(k * 2) + 1])));
            }
            byte mask = (byte) (key ^ 93);
            int i = 1;
            byte previous = (byte) (12 ^ bytes[0]);
            bytes[0] = previous;
            while (i < len) {
                byte current = bytes[i];
                bytes[i] = (byte) (current ^ previous ^ mask);
                i++;
                previous = current;
            }
            return new String(bytes, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public Rect getHollowedOutRect() {
        return mHollowedOutRect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Saving and restoring around the clip keeps the clip from affecting anything drawn after
        // this view.
        int save = canvas.save();

        mPath.reset();
        buildPath(mPath, getWidth(), getHeight());

        // Clipping out the hole means the fill and stroke below never paint inside it.
        canvas.clipOutPath(mPath);

        canvas.drawColor(mBackgroundColor);

        // The stroke sits on the hole's edge, so its inner half falls inside the clipped hole and
        // only the outer half shows.
        canvas.drawCircle(mBoundingRectangle.centerX(), mBoundingRectangle.centerY(), mBoundingRectangle.width() / 2, mPaint);

        canvas.restoreToCount(save);
    }

    @Override
    public void setBackgroundColor(@ColorInt int color) {
        mBackgroundColor = color;
        invalidate();
    }

    public void setMaskPathColor(@ColorInt int color) {
        mPaint.setColor(color);
        invalidate();
    }

}
