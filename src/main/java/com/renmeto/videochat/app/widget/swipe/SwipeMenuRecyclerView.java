/*
 * A RecyclerView subclass that overrides touch interception, touch dispatch and adapter setting,
 * and exposes the attached child count through getRealChildCount.
 */
package com.renmeto.videochat.app.widget.swipe;

import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class SwipeMenuRecyclerView extends RecyclerView {
    /**
     * Counts only the child views currently attached, which can be fewer than the adapter's items.
     */
    public int getRealChildCount() {
      return getChildCount();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        boolean result = super.onInterceptTouchEvent(e);
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            throw null;
      }

        return result;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
      throw null;
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        throw null;
    }

    protected SwipeMenuRecyclerView() {
        super(null);
    }
}
