/*
 * Measures a GridView against a near-unlimited height so it grows to fit every row instead of
 * scrolling.
 */
package com.renmeto.videochat.app.widget.swipecard.card;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridlayoutFullHeight extends GridView {
    public GridlayoutFullHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX >> 2 is used for AT_MOST == no limit
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Shifting by two keeps the size within MeasureSpec's 30 size bits.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
