/*
 * Draws a row of count equal segments as translucent bars, with an opaque bar over the selected
 * one. moveTo records the old and new index and runs a 300 ms linear animation whose progress,
 * from 0 to 1, slides the opaque bar from the previous segment to the selected one. Segment width
 * is the measured width divided by count.
 */
package com.renmeto.videochat.app.widget.swipecard.card;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.renmeto.videochat.app.util.DensityUtils;

public class PhotoIndicatorView extends View {
    private Paint bgPaint;
    private Paint selectPaint;
    private int count;
    private int viewWidth;
    private int previousIndex;
    private int spacing;
    private int itemWidth;
    private int selectedIndex;
    private float radius;
    private ValueAnimator moveAnimator;
    private float progress;
    private int viewHeight;

    private RectF indicatorRect;
    private Rect itemRect;

    public PhotoIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        count = 3;
        spacing = DensityUtils.dpToPx(1.0f);
        itemRect = new Rect();
        indicatorRect = new RectF();

        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(0x99FFFFFF);

        selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectPaint.setColor(0xFFFFFFFF);

        moveAnimator = ValueAnimator.ofFloat(0f, 1f);
        moveAnimator.setDuration(300);
        moveAnimator.setInterpolator(new LinearInterpolator());
        moveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        moveAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
    }

    /**
     * Returns false, and does nothing, when the view is hidden, the index is already selected or
     * it lies outside 0 to count - 1.
     */
    public boolean moveTo(int index) {
        if (getVisibility() != VISIBLE) {
            return false;
        }
        if (index != selectedIndex && index >= 0 && index < count) {
            previousIndex = selectedIndex;
            selectedIndex = index;
            moveAnimator.start();
            return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (count <= 0) {
            return;
        }

        for (int i = 0; i < count; i++) {
            // Each segment is itemWidth wide, inset by spacing on both sides; with width 300 and
            // count 3, segment 1 runs from 100 + spacing to 200 - spacing.
            itemRect.set(itemWidth * i + spacing, 0, itemWidth * (i + 1) - spacing, viewHeight);
            indicatorRect.set(itemRect);
            canvas.drawRoundRect(indicatorRect, radius, radius, bgPaint);
        }

        int currentLeft = itemWidth * previousIndex + spacing;
        // The left edge moves linearly from the previous segment's left to the selected one's;
        // going from 0 to 2 at progress 0.5 it sits at 100 + spacing when itemWidth is 100.
        float itemLeft = currentLeft + progress * (itemWidth * selectedIndex + spacing - currentLeft);
        int itemRight = (int) (itemLeft + itemWidth - spacing * 2);
        itemRect.set((int) itemLeft, 0, itemRight, viewHeight);
        indicatorRect.set(itemRect);
        canvas.drawRoundRect(indicatorRect, radius, radius, selectPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        // Half the height gives fully rounded ends.
        radius = (viewHeight + 0.5f) / 2;
        if (count > 0) {
            // Integer division drops any remainder, so up to count - 1 pixels on the right stay
            // blank.
            itemWidth = viewWidth / count;
        } else {
            itemWidth = 0;
        }
    }

    public void setCount(int count) {
        // Segment widths come from onMeasure, so the new count is spread over the width once the
        // view is measured again.
        this.count = count;
        selectedIndex = 0;
    }
}
