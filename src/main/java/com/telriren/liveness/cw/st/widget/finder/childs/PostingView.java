/*
 * Draws one stroked oval outline inside the view. Every constructor calls init, which sets up the
 * stroke paint and takes its color from decodeString. On the first onDraw, the oval is sized from
 * the view's dimensions and cached, and each later draw reuses it. decodeBase64 XORs
 * Base64-decoded bytes with a repeating key.
 */
package com.telriren.liveness.cw.st.widget.finder.childs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;

/**
 * 人脸框
 */
public class PostingView extends View {

    /**
     * Stroke width in pixels, and also reserved on both sides of each dimension so the stroke
     * stays inside the view.
     */
    private static final int PAINT_WIDTH = 4;
    private Paint mPaint;
    /**
     * Built lazily on the first draw and never cleared, so a later size change keeps the first
     * geometry.
     */
    private RectF mOvalRect;

    public PostingView(Context context) {
        super(context);
        init();
    }

    public PostingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PostingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private static String decodeBase64(String str){
        try {
            // Each decoded byte is XORed with the key byte at keyOff % keyLen, so the key repeats
            // across the data; any exception returns null.
            byte[] bytes = Base64.decode(str, Base64.DEFAULT);
            int length = bytes.length;
            byte[] keyBytes = "".getBytes();
            int keyLen = keyBytes.length;
            for (int keyOff = 0; keyOff < length; keyOff++) {
                bytes[keyOff] ^= keyBytes[keyOff % keyLen];
            }
            return new String(bytes, "");
        } catch (Exception e) {
            return null;
        }
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(PAINT_WIDTH);
        // Color.parseColor throws on text that is not a color string, so construction fails unless
        // the decoded text parses.
        mPaint.setColor(Color.parseColor(decodeString("", 47)));

    }

    private static String decodeString(String en, int key) {
        try {
            int length = en.length() / 2;
            char[] chars = en.toCharArray();
            byte[] bytes = new byte[length];
            for(int i = 0; i < length; i++){
                int pos = 2 * i;
                int high = "".indexOf(chars[pos]);
                int low = "".indexOf(chars[pos + 1]);;
                bytes[i] = (byte) ((high << 4) | low);
            }
            // Same pair-to-byte and chained XOR scheme as the dialog's decoder: with key 47
            // (0x2F), k = 0x71 ^ 0x2F = 0x5E, and the first byte is XORed with 17.
            byte k = (byte) (0x71 ^ key);
            byte lastK = (byte) (bytes[0] ^ 17);
            bytes[0] = lastK;
            for (int i = 1; i < length; i++) {
                byte cur = bytes[i];
                bytes[i] = (byte) (lastK ^ cur ^ k);
                lastK = cur;
            }
            return new String(bytes, "");
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mOvalRect == null) {
            // For a 300x400 view with no padding, diameter = min(300-8, 400-8) = 292, giving left
            // = 4 and top = 54, a centered square.
            final double diameter = Math.min(getWidth() - getPaddingLeft() - getPaddingRight() - 2 * PAINT_WIDTH,
                    getHeight() - getPaddingTop() - getPaddingBottom() - 2 * PAINT_WIDTH);
            int left = (int) ((getWidth() - diameter) / 2);
            int top = (int) ((getHeight() - diameter) / 2);
            mOvalRect = new RectF(left, top, left + (int) diameter, top + (int) diameter);
            // The square is narrowed to 0.70/1.1 of its width and 0.90/1.1 of its height around
            // the same center: 292 gives about 185.8 by 238.9, a taller-than-wide oval.
            float factor0 = mOvalRect.width() * (0.70f / 1.1f);
            float factor1 = mOvalRect.height() * (0.90f / 1.1f);
            mOvalRect.set(mOvalRect.centerX() - factor0 / 2, mOvalRect.centerY() - factor1 / 2, mOvalRect.centerX() + factor0 / 2, mOvalRect.centerY() + factor1 / 2);
        }
        canvas.drawOval(mOvalRect, mPaint);

    }
}
