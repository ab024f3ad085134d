/*
 * A ViewPager whose swiping can be switched on and off. While it is off, the pager neither
 * intercepts nor consumes touch events, so the gestures go to the pages' children and the current
 * page stays put. Page changes made in code through setCurrentItem still work.
 */
package com.renmeto.videochat.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HorizontalViewPager extends ViewPager {

    private static final Logger LOG = LoggerFactory.getLogger(HorizontalViewPager.class);
    /**
     * False by default, so swiping stays disabled until setEnableSwipe(true) is called.
     */
    private boolean swipeEnabled;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (swipeEnabled) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (swipeEnabled) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    public void setEnableSwipe(boolean enable) {
        this.swipeEnabled = enable;
    }

    protected HorizontalViewPager() {
        super(null);
    }

    public HorizontalViewPager(Context context) {
        super(context);
    }

    public HorizontalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
