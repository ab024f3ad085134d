/*
 * Sizes a frame layout so its height is its width times a ratio, but only when the parent fixes
 * the width exactly; otherwise it measures like a plain FrameLayout. The ratio can be read and
 * replaced at runtime, and a new value takes effect on the next measure pass.
 */
package com.renmeto.videochat.app.mvp.photoselector.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FrameLayoutForRatio extends FrameLayout {
    /**
     * 高宽比（高 = 宽 * ratio）
     */
    private float ratio = 1.5853659f;

    public float getRatio() {
        return ratio;
    }

    public FrameLayoutForRatio(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With AT_MOST or UNSPECIFIED width the original specs pass through untouched, so the
        // ratio has no effect.
        if (widthMode == MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The cast truncates toward zero: with the default ratio and a width of 100 px, 100 *
            // 1.5853659 = 158.53659, so the height becomes 158.
            int height = (int) (width * ratio);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * Only stores the value; it triggers no new layout pass by itself.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

}
