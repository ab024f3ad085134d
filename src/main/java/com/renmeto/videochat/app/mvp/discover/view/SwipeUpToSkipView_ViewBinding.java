/*
 * Assigns SwipeUpToSkipView's three hint views from a layout and nulls them again on unbind, which
 * may run only once.
 */
package com.renmeto.videochat.app.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.widget.ShimmerFrameLayout;

public class SwipeUpToSkipView_ViewBinding implements Unbinder {
  private SwipeUpToSkipView target;

  public SwipeUpToSkipView_ViewBinding(SwipeUpToSkipView target, View source) {
    this.target = target;

    // Each required lookup throws if source lacks the id, so binding fails at once when the layout
    // is missing a hint view.
    target.mSwipeSkipAfter = Utils.findRequiredView(source, R.id.ll_discover_swipe_skip_after, "field 'mSwipeSkipAfter'");
    target.mShimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.sf_discover_swipe_up_to_skip, "field 'mShimmerFrameLayout'", ShimmerFrameLayout.class);
    target.mSwipeSkipBefore = Utils.findRequiredViewAsType(source, R.id.tv_discover_swipe_skip_before, "field 'mSwipeSkipBefore'", TextView.class);
  }

  @Override
  public void unbind() {
    SwipeUpToSkipView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a repeated unbind throws instead of clearing twice.
    this.target = null;

    target.mSwipeSkipAfter = null;
    target.mShimmerFrameLayout = null;
    target.mSwipeSkipBefore = null;
  }
}
