/*
 * Holds the swipe-up-to-skip hint views, the before and after text plus a shimmer container, which
 * its binding fills in.
 */
package com.renmeto.videochat.app.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

import com.renmeto.videochat.app.widget.ShimmerFrameLayout;

public class SwipeUpToSkipView implements DestroyableView {

    View mSwipeSkipAfter;
    ShimmerFrameLayout mShimmerFrameLayout;
    TextView mSwipeSkipBefore;
}
