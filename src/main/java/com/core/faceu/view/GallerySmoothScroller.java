/*
 * Smooth scroller that stops with its target item centred in the RecyclerView rather than merely
 * visible. Once the target is laid out, onTargetFound measures, on each scrollable axis, the
 * offset from the item's centre to the centre of the padded area. It turns the straight-line
 * length of that offset into a decelerating duration and passes the reversed offsets to the
 * action.
 */
package com.core.faceu.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class GallerySmoothScroller extends LinearSmoothScroller {
    public GallerySmoothScroller(Context context) {
        super(context);
    }

    /**
     * Margins widen the decorated bounds, so the item is centred together with its margins.
     * Example: width 1080, no padding, item from 100 to 300 gives 540 minus 200, which is 340; a
     * positive result means the item sits left of centre.
     */
    public int computeDxToCenter(View child) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        // Returns zero on a non-horizontal layout, so that axis is left unmoved.
        if (layoutManager == null || !layoutManager.canScrollHorizontally()) {
            return 0;
        }

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        //offset偏移量
        int childLeft = layoutManager.getDecoratedLeft(child) - params.leftMargin;
        int childRight = layoutManager.getDecoratedRight(child) + params.rightMargin;
        int itemDecorationStart = layoutManager.getPaddingLeft();
        //getWidth-右padding-左padding就是有效宽度
        int containerWidth = layoutManager.getWidth() - layoutManager.getPaddingRight() - itemDecorationStart;
        //containerCenter 为有效宽度的中点
        int containerCenter = itemDecorationStart + (int) (containerWidth / 2.0f);
        //childCenter为child中心点
        int childCenter = childLeft + (int) ((childRight - childLeft) / 2.0f);
        //叠加为滚动距离
        int distance = containerCenter - childCenter;

        return distance;
    }

    /**
     * Vertical twin of computeDxToCenter; a positive result means the item sits above the centre.
     */
    public int computeDyToCenter(View child) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null || !layoutManager.canScrollVertically()) {
            return 0;
        }
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        //offset偏移量
        int childTop = layoutManager.getDecoratedTop(child) - params.topMargin;
        int childBottom = layoutManager.getDecoratedBottom(child) + params.bottomMargin;
        int itemDecorationStart = layoutManager.getPaddingTop();
        //getHeight-下padding-上padding就是有效高度
        int containerHeight = layoutManager.getHeight() - layoutManager.getPaddingBottom() - itemDecorationStart;
        //containerCenter 为有效高度的中点
        int containerCenter = itemDecorationStart + (int) (containerHeight / 2.0f);
        //childCenter为child中心点
        int childCenter = childTop + (int) ((childBottom - childTop) / 2.0f);
        //叠加为滚动距离
        return containerCenter - childCenter;
    }

    @Override
    protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
        int dx = computeDxToCenter(targetView);
        int dy = computeDyToCenter(targetView);
        // The duration comes from the diagonal length: dx 300 and dy 400 give 500 pixels.
        final int distance = (int) Math.sqrt(dx * dx + dy * dy);
        final int time = calculateTimeForDeceleration(distance);
        // Zero distance yields zero time, so an item that is already centred gets no update.
        if (time > 0) {
            // The offsets point from the item to the centre, while the action takes a scroll
            // amount, which runs the opposite way.
            action.update(-dx, -dy, time, mDecelerateInterpolator);
        }
    }
}
