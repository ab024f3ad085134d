/*
 * FrameLayout that takes over mostly horizontal drags and turns them into a slide fraction over
 * 100dp, while tracking an open or closed state. onInterceptTouchEvent decides when to take the
 * gesture from child views. onTouchEvent reports progress while the finger moves and commits the
 * state on release. dispatchResult passes each report to the listener and to the shared IdleTimer.
 * The open state changes only on a full slide, through setOpen, or through reset.
 */
package com.renmeto.videochat.app.widget.roomchat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renmeto.videochat.app.util.DensityUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SlideWrapperView extends FrameLayout {
    private Logger logger = LoggerFactory.getLogger(getClass());
    /**
     * 8dp is only the starting value; the constructor replaces it with the system's scaled touch
     * slop.
     */
    private int touchSlop = DensityUtils.dp2px(8.0f);
    float startX, startY;

    private final int slideDistance = DensityUtils.dp2px(100.0f);
    // state
    private boolean open;

    private int downX;
    private int downY;
    private boolean dragging;
    private SlideListener slideListener;

    public interface SlideListener {
        void onSlide(float x, boolean open, boolean result, float lastX);
    }


    /**
     * A committed open state marks the idle timer active, and a committed closed state hides it
     * without notifying. A report made during a drag cancels the timer's pending post.
     */
    private void dispatchResult(float x, boolean open, boolean result, float lastX) {
        logger.debug("dispatchResult :{}, isRight:{}, isResult:{}, startValue:{}",
                x, open, result, lastX);

        if (result) {
            if (open) {
                IdleTimer.getInstance().markActive();
            } else {
                IdleTimer.getInstance().hideSilently();
            }
        } else {
            IdleTimer.getInstance().cancelPending();
        }
        if (slideListener != null) {
            slideListener.onSlide(x, open, result, lastX);
        }
    }

    /**
     * Only the attribute constructor exists, so the view is created with attributes, as when
     * inflated from a layout.
     */
    public SlideWrapperView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop();
    }

    private void initTouchSlop() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void attachSlideListener(SlideListener slideCallback) {
        this.setSlideListener(slideCallback);
    }

    public void reset() {
        open = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Start points are also recorded here because when a child handles the down event,
                // onTouchEvent never receives a down for that gesture.
                downX = (int) (ev.getX() + 0.5f);
                downY = (int) (ev.getY() + 0.5f);
                dragging = false;
                startX = ev.getX();
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int currentX = (int) (ev.getX() + 0.5f);
                int currentY = (int) (ev.getY() + 0.5f);
                if (!dragging) {
                    int dx = currentX - downX;
                    int dy = currentY - downY;

                    // Claims the gesture once horizontal travel passes the touch slop and exceeds
                    // vertical travel. Once this returns true, the framework sends the rest of the
                    // gesture to onTouchEvent.
                    dragging = Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy);
                }

                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                break;
            default:
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = event.getX() + 0.5f;
                float curY = event.getY() + 0.5f;

                // The move is a fraction of the 100dp slide. Moves under 1% of it, or with more
                // vertical than horizontal travel, are not handled.
                float value = (curX - startX) / slideDistance;
                if (Math.abs(value) < 0.01 || (Math.abs(curX - startX) < Math.abs(curY - startY))) {
                    return false;
                }

                // When open, this reports the leftward fraction clamped to -1. When closed, it
                // reports 1 minus the rightward fraction, so a 50dp drag to the right gives 0.5
                // and a 120dp drag gives 0.
                if (open) {
                    if (value < 0) {
                        if (value < -1) {
                            value = -1;
                        }
                        dispatchResult(value, open, false, 0);
                    }
                    return true;
                } else {
                    if (value > 0) {
                        if (value > 1) {
                            value = 1;
                        }
                        dispatchResult(1 - value, open, false, 0);
                    }
                    return true;
                }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                curX = event.getX() + 0.5f;
                float trueValue = (curX - startX) / slideDistance;
                // A release under 2% of the slide, about 2dp, changes nothing and reports nothing.
                if (Math.abs(trueValue) < 0.02) {
                    return false;
                }
                if (open) {
                    if (trueValue < 0) {
                        if (trueValue < -1) {
                            trueValue = -1;
                        }
                        float lastV = trueValue;
                        // anything short of a full slide snaps back to open
                        if (trueValue > -1) {
                            trueValue = 0;
                        }
                        // Example: releasing after 60dp to the left gives -0.6, which snaps to 0,
                        // so the view stays open and reports (0, true, true, -0.6). A slide of
                        // 100dp or more reports (-1, false, true, -1).
                        open = trueValue == 0;

                        dispatchResult(trueValue, open, true, lastV);
                    }
                } else {
                    if (trueValue > 0) {
                        if (trueValue > 1) {
                            trueValue = 1;
                        }
                        // Example: releasing after 40dp to the right keeps the view closed and
                        // reports (1, false, true, 0.6). A full slide opens it and reports (0,
                        // true, true, 0).
                        float lastVOfClosed = 1 - trueValue;
                        // anything short of a full slide snaps back to closed
                        if (trueValue < 1) {
                            trueValue = 0;
                        }
                        open = trueValue == 1;
                        dispatchResult(1 - trueValue, open, true, lastVOfClosed);
                    }
                }
                return true;
            default:
                return true;
        }

        // Reached only from the down event; returning true keeps the rest of the gesture coming to
        // this view.
        return true;

    }

    public void setSlideListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }
}
