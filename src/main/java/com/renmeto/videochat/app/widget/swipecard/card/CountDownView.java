/*
 * Draws a round countdown badge: a filled circle, the remaining seconds as centred text, and a
 * ring of one arc per second that turns to the track colour as seconds pass. start() queues one
 * delayed message per second. Each message lowers remaining, may shake the badge or nudge its
 * enclosing ShaderAbleCardView, and inside the warning range replays a text pulse that scales from
 * 1.5 to 1.0. stop(), also run on detach, drops the queued ticks. onSizeChanged sets the arc
 * geometry and text size.
 */
package com.renmeto.videochat.app.widget.swipecard.card;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import com.renmeto.videochat.R;

public class CountDownView extends View {
    private static final int BORDER_WIDTH = 3;
    private static final int MARGIN = 18;
    private static final int GAP = 6; // Arc Gap
    ValueAnimator countAnimator;
    private ObjectAnimator shakeAnimator;
    private ObjectAnimator nudgeAnimator;
    private int startCount = 5;
    private float scale = 1.0f;
    int remaining = startCount;
    int warnThreshold = 5;
    private int textSize = 0;
    private int highColor = Color.BLUE;
    private int lowColor = Color.WHITE;
    private int trackColor = Color.GRAY;
    private int fillColor = Color.BLACK;
    private Paint textPaint;
    private Paint ringPaint;
    private Paint fillPaint;
    private RectF arcBounds = new RectF();
    private boolean running;
    private float sweepAngle;
    @SuppressLint("HandlerLeak")
    private Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The guard keeps remaining from going below zero. With startCount 5 the ticks arrive
            // at 1 to 5 seconds, giving 4, 3, 2, 1, 0.
            if (remaining > 0) {
                remaining--;
                animateForStatus(remaining);
                invalidate();

                if (remaining <= warnThreshold) {
                    // Cancelling first makes the pulse restart from 1.5 on each tick inside the
                    // warning range.
                    if (countAnimator.isStarted()) {
                        countAnimator.cancel();
                    }
                    countAnimator.start();
                }
            }
        }
    };

    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        highColor = getResources().getColor(R.color.track_unselected);
        lowColor = getResources().getColor(R.color.track_unselected);
        trackColor = getResources().getColor(R.color.countdown_track);
        fillColor = getResources().getColor(R.color.white);

        Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.circular_bold);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(BORDER_WIDTH);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(typeface);

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(10);
        ringPaint.setColor(highColor);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fillColor);

        countAnimator = ValueAnimator.ofFloat(1.5f, 1.0f);
        countAnimator.addUpdateListener(updateListener);
    }

    final void animateForStatus(int status) {
        // Shake Timer with remaining = 2
        if (status == 2) {
            // Rotates the badge through 0, 5, -5 and 0 degrees over 200 ms, played 11 times in all
            // (one run plus 10 repeats), about 2.2 seconds.
            shakeAnimator = ObjectAnimator.ofFloat(this, View.ROTATION, 0.0f, 5.0f, -5.0f, 0.0f);
            shakeAnimator.setDuration(200);
            shakeAnimator.setRepeatCount(10);
            shakeAnimator.start();
        }

        // Nudge the enclosing card with remaining = 1
        View cardView = this;
        // Walks up the parent chain until it reaches a ShaderAbleCardView, the card the badge sits
        // on.
        while (cardView.getParent() != null) {
            cardView = (View) cardView.getParent();
            if (cardView instanceof ShaderAbleCardView) {
                break;
            }
        }

        // Nudges the card only while it rests at zero translation, so a card being dragged is left
        // alone; the 1.5 degree wobble plays twice.
        if (status == 1 && cardView.getTranslationX() == 0.0f && cardView.getTranslationY() == 0.0f) {
            nudgeAnimator = ObjectAnimator.ofFloat(cardView, View.ROTATION, 0.0f, 1.5f, -1.5f, 0.0f);
            nudgeAnimator.setDuration(200);
            nudgeAnimator.setRepeatCount(1);
            nudgeAnimator.start();
        }
    }

    private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            scale = (float) animation.getAnimatedValue();
            invalidate();
        }
    };

    public int getStartCount() {
        return startCount;
    }

    public void setStartCount(int startCount) {
        this.startCount = startCount;
    }

    public void setCallBack(Callback callback) {
    }

    /**
     * Counts down from startCount, one tick a second. Ticks still pending from an earlier start
     * are dropped first.
     */
    public void start() {
        stop();
        running = true;
        // With startCount 3 this queues messages at 1000, 2000 and 3000 ms, ending at remaining 0.
        remaining = startCount;
        invalidate();
        for (int i = 1; i <= startCount; i++) {
            tickHandler.sendEmptyMessageDelayed(0, i * 1000L);
        }
    }

    public void stop() {
        // Pending ticks are removed only when a count is running; running is cleared either way.
        if (running) {
            tickHandler.removeMessages(0);
            if (countAnimator != null && countAnimator.isStarted()) {
                countAnimator.cancel();
            }
        }
        running = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        stop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // draw fill
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2, fillPaint);
        textPaint.setTextSize(textSize * scale);
        textPaint.setColor(remaining > warnThreshold ? highColor : lowColor);

        int x = getWidth() / 2;
        // Offsetting the baseline by half of ascent plus descent puts the text's vertical middle
        // at the view's centre.
        int y = (int) ((getHeight() / 2) - ((textPaint.descent() + textPaint.ascent()) / 2));
        canvas.drawText(String.valueOf(remaining), x, y, textPaint);

        for (int i = 0; i < startCount; i++) {
            // Arc i keeps the high colour when i >= startCount - remaining, so elapsed seconds
            // change colour from the first arc on; with 5 and remaining 3, arcs 0 and 1 use
            // trackColor and arcs 2 to 4 highColor.
            if (i > (startCount - remaining) - 1) {
                ringPaint.setColor(highColor);
            } else {
                ringPaint.setColor(trackColor);
            }
            // Angles start at -90, the top; each arc is its slot minus 2*GAP. With startCount 5,
            // sweepAngle is 72, so arc 0 runs 60 degrees from -84.
            canvas.drawArc(arcBounds, 6 + sweepAngle * i - 90, sweepAngle - GAP * 2, false, ringPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

        arcBounds.set(MARGIN, MARGIN, getWidth() - MARGIN, getHeight() - MARGIN);
        // sweepAngle is taken from startCount at this moment; setStartCount alone does not
        // recompute it.
        sweepAngle = 360.0f / startCount;

        textSize = w / 3;
    }

    public interface Callback {
    }
}
