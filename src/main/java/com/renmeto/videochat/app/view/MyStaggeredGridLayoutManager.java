package com.renmeto.videochat.app.view;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * The staggered grid of the recommend (waterfall) lists.
 */
public class MyStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public MyStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
