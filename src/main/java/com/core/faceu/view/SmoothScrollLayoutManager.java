/*
 * Layout manager adding two speeds of centre-aligned smooth scrolling. Both methods build a
 * GallerySmoothScroller whose cost per pixel shrinks as screen density rises, set the adapter
 * target position and start the scroller.
 */
package com.core.faceu.view;

import android.util.DisplayMetrics;

import androidx.recyclerview.widget.RecyclerView;

public class SmoothScrollLayoutManager extends GalleryLayoutManager {
    public SmoothScrollLayoutManager(int orientation) {
        super(orientation);
    }

    /**
     * At 480 dpi this gives 300/480 = 0.625 ms per pixel, so a 1000 px linear run takes about 625
     * ms.
     */
    public void smoothScrollToPositionSlow(RecyclerView parent, int position) {
        RecyclerView.SmoothScroller smoothScroller = new GallerySmoothScroller(parent.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {

                // Milliseconds per pixel; twice the time per pixel of the normal smooth scroll,
                // so the scroll moves slowly.
                return 300f / displayMetrics.densityDpi;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    /**
     * Routes RecyclerView.smoothScrollToPosition through the centring scroller at 150/480 = 0.3125
     * ms per pixel at 480 dpi.
     */
    @Override
    public void smoothScrollToPosition(RecyclerView view, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new GallerySmoothScroller(view.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                //返回滑动一个pixel需要多少毫秒
                return 150f / displayMetrics.densityDpi;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
