/*
 * Lets the user drag a page downward and release to either spring it back or slide it off the
 * bottom, finishing the host activity in the second case. attachToActivity moves the window's
 * content view inside this layout, so the whole screen scrolls with it. A mostly-downward move is
 * intercepted from the children, onTouchEvent scrolls the content with the finger, and on release
 * a Scroller animates back to rest or off screen. computeScroll drives that animation each frame
 * and calls finish once the content is fully below the view.
 */
package com.renmeto.videochat.app.mvp.profilepre;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ArActSlidLayout extends FrameLayout {
    private Scroller scroller;
    private boolean dragging = false;
    private int lastTouchX;
    private int lastTouchY;
    private int lastInterceptX;
    private int lastInterceptY;
    private Activity activity;
    private boolean finishOnScroll = false;
    /**
     * Finger y at the previous scroll step; -1 means no drag step yet in this gesture.
     */
    int lastDragY = -1;
    /**
     * Set only when a down event passes through onInterceptTouchEvent; onTouchEvent uses it to
     * spot a quick flick.
     */
    long downTime = 0;

    private Logger logger = LoggerFactory.getLogger(ArActSlidLayout.class);

    public ArActSlidLayout(Context context) {
        this(context, null);
    }

    public ArActSlidLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArActSlidLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScroller(context);
    }

    private void initScroller(Context context) {
        scroller = new Scroller(context);
    }


    /**
     * Animates scrollY from its current value back to 0 over 300 ms.
     */
    private void resetScroll() {
        int curY = getScrollY();
        int endY = -getScrollY();
        scroller.startScroll(0, curY, 0, endY, 300);
        invalidate();
    }

    private void scrollAway() {
        int curY = getScrollY();
        // Target scrollY is -height, so the content ends exactly one view height below its rest
        // position, which is the condition computeScroll checks before finishing.
        int endY = -getScrollY() - getHeight();
        scroller.startScroll(0, curY, 0, endY, 300);
        invalidate();
    }

    /**
     * Must be called after the activity's content is set, since it moves the decor view's first
     * child into this layout and puts this layout in its place. It is the only place
     * finishOnScroll becomes true, so activity is set whenever computeScroll calls finish.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        this.finishOnScroll = true;
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        View contentView = decorView.getChildAt(0);
        decorView.removeView(contentView);
        this.addView(contentView);
        decorView.addView(this);
    }

    @Override
    public void computeScroll() {
        // While the Scroller runs, each frame applies its current y and asks for another frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidate();
        } else {
            // Once the animation ends with the content at least a full height below rest, the
            // activity is finished; after resetScroll this never holds.
            if (-getScrollY() >= getHeight() && finishOnScroll) {
                activity.finish();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        boolean intercept = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                intercept = false;
                lastInterceptX = x;
                lastInterceptY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                int offsetX = x - lastInterceptX;
                int offsetY = y - lastInterceptY;
                // 只拦截向下为主的滑动
                if (offsetY > 10 && (Math.abs(offsetY) > Math.abs(offsetX))) {
                    intercept = true;
                }

                lastInterceptX = x;
                lastInterceptY = y;
                break;
            case MotionEvent.ACTION_UP:
                intercept = false;
                lastInterceptX = 0;
                lastInterceptY = 0;
                break;
            default:
                break;
        }
        return intercept;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = x;
                lastTouchY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastDragY < 0) {
                    // The first move only records the position; lastDragY - y is 0, so nothing
                    // scrolls until the next move.
                    lastDragY = (int) event.getY();
                }
                int dx = x - lastTouchX;
                int dy = y - lastTouchY;
                if (!dragging && Math.abs(dy) > Math.abs(dx)) {
                    dragging = true;
                }
                if (dragging) {
                    // Moving the finger down 50 px gives scrollBy(0, -50), making scrollY more
                    // negative and pushing the content down.
                    scrollBy(0, lastDragY - y);
                    lastDragY = y;
                }

                lastTouchX = x;
                lastTouchY = y;
                break;
            case MotionEvent.ACTION_UP:
                lastDragY = -1;
                dragging = false;
                lastTouchY = 0;
                lastTouchX = 0;

                // -getScrollY() is how far the content sits below rest. A release under 180 ms
                // after the down event with more than 200 px of drag slides away; otherwise, with
                // height 1800, less than 600 px springs back and 600 px or more slides away.
                if(System.currentTimeMillis()-downTime <180 && -getScrollY() >200){
                    scrollAway();
                }else if(-getScrollY() < getHeight() / 3 ){
                    resetScroll();
                }else{
                    scrollAway();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                lastDragY = -1;
                dragging = false;
                lastTouchY = 0;
                lastTouchX = 0;
                // A cancelled gesture always springs back and never finishes the activity.
                resetScroll();
                break;
            default:
                break;
        }
        // Returning true claims the whole gesture, so later move and up events keep arriving here.
        return true;
    }

}
