/*
 * Draws a spinning ring made of two gradient-shaded arcs. Each onDraw recomputes a centered
 * square, advances the rotation angle by SPEED degrees and draws both arcs in the rotated canvas.
 * It then posts a delayed invalidate, so drawing keeps rescheduling itself. The arc colors come
 * from decodeBase64 and decodeString, and the paint and rectangle are allocated once in init.
 */
package com.telriren.liveness.cw.st.widget.finder.childs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * 活体检测框
 */
public class VerifyView extends View {

    /**
     * Stroke width, subtracted twice from each dimension in onDraw so the round-capped stroke fits
     * inside the view.
     */
    private int PAINT_STROKE_WIDTH = 20;
    private Paint mSweepGradientPaint;
    /**
     * Filled only by getSweepGradient; onDraw builds fresh shaders each frame instead.
     */
    SweepGradient mSweepGradient;

    private RectF mCircleRect;
    /**
     * Degrees added per frame; it also sets the frame delay.
     */
    private int SPEED = 20;
    /**
     * Current rotation angle. It starts at one step and is kept within 0..359 by the modulo in
     * onDraw.
     */
    private int mSpeed = SPEED;

    public VerifyView(Context context) {
        super(context);
        init();
    }


    public VerifyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerifyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    private SweepGradient getSweepGradient() {
        // Built once, so later size changes do not move its center; for a 300x400 view with no
        // padding the center is (150, 150).
        if (mSweepGradient == null) {
            mSweepGradient = new SweepGradient(
                    (Math.min(getWidth(), getHeight()) - getPaddingLeft() - getPaddingRight()) / 2,
                    (Math.min(getWidth(), getHeight()) - getPaddingTop() - getPaddingBottom()) / 2,
                    new int[] {0, Color.parseColor(decodeBase64(""))},
                    new float[] {0, 0.1f});
        }

        return mSweepGradient;
    }

    private static String decodeBase64(String str){
        try {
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

        // Allocated once and reset in every onDraw, so drawing does not allocate a rectangle per
        // frame.
        mCircleRect = new RectF();

        mSweepGradientPaint = new Paint();
        mSweepGradientPaint.setStyle(Paint.Style.STROKE);
        mSweepGradientPaint.setAntiAlias(true);
        mSweepGradientPaint.setStrokeCap(Paint.Cap.ROUND);
        mSweepGradientPaint.setStrokeWidth(PAINT_STROKE_WIDTH);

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
            // Same decoding scheme as the other views: with key 98 (0x62), k = 0x5D ^ 0x62 = 0x3F,
            // and the first byte is XORed with 49.
            byte k = (byte) (0x5d ^ key);
            byte lastK = (byte) (bytes[0] ^ 49);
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
        // Holds the side of the square the ring is drawn in: for 300x400 with no padding,
        // min(300-40, 400-40) = 260, so left = 20 and top = 70.
        int strokeWidth = Math.min(getWidth() - getPaddingLeft() - getPaddingRight() - 2* PAINT_STROKE_WIDTH,
                getHeight() - getPaddingTop() - getPaddingBottom() - 2* PAINT_STROKE_WIDTH);

        int left = (getWidth() - strokeWidth) / 2;
        int top = (getHeight() - strokeWidth) / 2;

        mCircleRect.set(left, top, left + strokeWidth, top + strokeWidth);

        // save and restore bracket the rotation so it does not carry over to later drawing on this
        // canvas.
        canvas.save();

        // The angle goes 40, 60, and so on, until it reaches 360, which the modulo turns into 0.
        mSpeed += SPEED;
        mSpeed = mSpeed % 360;
        canvas.rotate(mSpeed, mCircleRect.centerX(), mCircleRect.centerY());

        // Color 0 is transparent, so this arc fades in from transparent at 10 degrees to the
        // decoded color at 100 degrees of the sweep.
        mSweepGradientPaint.setShader(new SweepGradient(mCircleRect.centerX(), mCircleRect.centerY(),
                new int[] {0, Color.parseColor(decodeBase64(""))},
                new float[] {10f / 360f, 100 / 360f}));

        float sweep = 10;
        canvas.drawArc(mCircleRect, sweep, 100, false, mSweepGradientPaint);

        // The second arc spans 10 to 290 degrees and is drawn over the first, with its gradient
        // running from 190 to 280 degrees.
        mSweepGradientPaint.setShader(new SweepGradient(mCircleRect.centerX(), mCircleRect.centerY(),
                new int[] {0, Color.parseColor(decodeString("", 98))},
                new float[] {190 / 360f, 280 / 360f}));

        canvas.drawArc(mCircleRect, sweep, 280, false, mSweepGradientPaint);
        canvas.restore();

        // Every onDraw posts its own runnable. With SPEED 20 the delay is 20 * 20000 / 3600 = 111
        // ms in integer math, so a full turn of 18 steps takes about 2 seconds.
        getHandler().postDelayed(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                // The instrumentation calls wrap the invalidate so the runnable's execution is
                // reported.
                NBSRunnableInstrumentation.preRunMethod(this);
                invalidate();
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }, SPEED * 20000 / 3600);
    }

    public void setMaskPathColor(@ColorInt int color) {
        // Sets the base color on the shared paint and redraws; onDraw then assigns a new shader to
        // that same paint on every frame.
        mSweepGradientPaint.setColor(color);
        invalidate();
    }

}
