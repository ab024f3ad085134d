package com.core.faceu.view;

import android.util.DisplayMetrics;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gallery layout manager whose smooth scrolls center the target at one of two speeds.
 */
public class SmoothScrollLayoutManager extends GalleryLayoutManager {
    public SmoothScrollLayoutManager(int orientation) {
        super(orientation);
    }

    public void smoothScrollToPositionSlow(RecyclerView parent, int position) {
        RecyclerView.SmoothScroller smoothScroller = new GallerySmoothScroller(parent.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {

                // Milliseconds per pixel; at 480 dpi this is about 0.0002 ms, so the scroll
                // finishes almost at once.
                return 0.1f / displayMetrics.densityDpi;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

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
