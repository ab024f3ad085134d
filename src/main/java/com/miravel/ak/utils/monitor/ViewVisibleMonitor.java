/*
 * Polls one View on a shared background HandlerThread and reports only changes between visible and
 * not visible. start posts a HandlerRunnable, which runs checkVisibility and reposts itself every
 * mDelayMillis while mRunning is set. A view counts as visible when it and all its ancestors are
 * VISIBLE, its local visible rect exceeds mArea of its measured area, and its root is a DecorView
 * or its window is visible. stop, reset and destroy clear mRunning on the caller's thread but post
 * their state changes to the handler thread, so those changes run after any check already in
 * progress.
 */
package com.miravel.ak.utils.monitor;

import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.view.ViewGroup;

import com.miravel.ak.log.AkLogger;

import java.lang.ref.WeakReference;

/**
 * 监听View的可见状态变化
 */
public class ViewVisibleMonitor {


    /**
     * One looper is shared by every monitor and started once when the class loads.
     */
    private static final Handler mHandler;
    public static final long DELAY_MILLIS = 500;
    /**
     * The last reported state; it is read and written only on the handler thread.
     */
    private boolean mVisibility = false;
    /**
     * Written by caller threads and read by the polling runnable on the handler thread.
     */
    private volatile boolean mRunning = false;
    private View mView;
    private ViewVisibilityCallback mCallback;
    private long mDelayMillis;
    private float mArea;
    private Runnable mRunnable;


    static {
        HandlerThread mHandlerThread = new HandlerThread("ViewVisibleMonitor");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
    }

    private ViewVisibleMonitor(final View view, float area, long delayMillis, ViewVisibilityCallback callback) {
        this.mView = view;
        this.mDelayMillis = delayMillis;
        this.mCallback = callback;
        this.mArea = area;
        this.mRunnable = new HandlerRunnable(this);
    }

    public static ViewVisibleMonitor create(final View view, float area, long delayMillis, ViewVisibilityCallback callback) {
        return new ViewVisibleMonitor(view, area, delayMillis, callback);
    }

    /**
     * Holds the monitor weakly, so a queued run does not keep it alive; once it is collected,
     * polling stops.
     */
    public static class HandlerRunnable implements Runnable {

        private WeakReference<ViewVisibleMonitor> mReference;

        private HandlerRunnable(ViewVisibleMonitor mm) {
            mReference = new WeakReference<ViewVisibleMonitor>(mm);
        }

        @Override
        public void run() {
            if (mReference == null) return;
            ViewVisibleMonitor monitor = mReference.get();
            if (monitor == null) return;
            if (!monitor.mRunning) return;
            try {
                monitor.checkVisibility();
            } catch (Throwable t) {
            }
            // Checked again so a stop that arrives during the check prevents the repost.
            if (!monitor.mRunning) return;
            try {
                // Reposts the same runnable, so each new check starts mDelayMillis after the
                // previous one finished.
                mHandler.postDelayed(monitor.mRunnable, monitor.mDelayMillis);
            } catch (Throwable t) {
            }
        }
    }

    public interface ViewVisibilityCallback {
        public void onShow();
        public void onGone();
    }

    private void checkVisibility() {
        if (mView == null) return;

        if (!checkNormal(mView)) {
            checkCanCallback(false, mCallback);
            return;
        }

        if (!checkLocation(mView)) {
            AkLogger.verbose("checkLocation:  area is small  " + mView.toString());
            checkCanCallback(false, mCallback);
            return;
        }

        // Reaches this point only with every ancestor visible and enough area shown.
        boolean attached = checkAttachedToWindow(mView);
        checkCanCallback(attached, mCallback);

    }


    /**
     * 根视图为 DecorView 或窗口可见时，视为已附加到可见窗口
     */
    private boolean checkAttachedToWindow(View view) {
        // A DecorView root or a visible window is enough on its own.
        View parent = (View)view.getRootView();
        boolean result = "DecorView".equals(parent.getClass().getSimpleName());
        boolean attachedToWindowResult = view.getWindowVisibility() == View.VISIBLE;
        result = result || attachedToWindowResult;
        return result;
    }

    //检查覆盖控件
    private boolean checkCover(View view) {

        // Treats the view as covered when it is off screen, when less than mArea of it is visible,
        // when an ancestor is hidden, or when a sibling after it at any level overlaps more than 1
        // − mArea of its visible rect. With mArea 0.5 and a 100×100 rect, an overlap above 5000
        // px² counts as covering.
        Rect viewRect = new Rect();
        if (!view.getGlobalVisibleRect(viewRect)) return true;//不可见

        //OutOfViewSize
        if (viewRect.width() * viewRect.height() < view.getMeasuredWidth() * view.getMeasuredHeight() * mArea) return true;

        //AnalysisStart
        while (view.getParent()  instanceof ViewGroup) {

            ViewGroup parent = (ViewGroup)view.getParent();
            if (parent.getVisibility() != View.VISIBLE) return true;

            // Siblings with a higher index are treated as drawn on top of the view.
            int idx = indexOfViewInParent(view, parent);
            for (int i=idx+1; i<parent.getChildCount(); i++) {
                View bottomView = parent.getChildAt(i);
                if (bottomView.getVisibility() != View.VISIBLE) continue;

                Rect insetRect = new Rect();
                if (!bottomView.getGlobalVisibleRect(insetRect)) continue;
                if (!insetRect.intersect(viewRect)) continue;

                int top = insetRect.top;
                int bottom = insetRect.bottom;
                int left = insetRect.left;
                int right = insetRect.right;

                if (left < viewRect.left) left = viewRect.left;
                if (top < viewRect.top) top = viewRect.top;
                if (right > viewRect.right)  right = viewRect.right;
                if (bottom > viewRect.bottom) bottom = viewRect.bottom;

                if ((bottom - top) * (right - left) > viewRect.width()*viewRect.height()*(1-mArea)) {
                    return true;
                }
            }

            view = parent;
        }

        return false;

    }

    /**
     * If the view is not found, this returns the child count, so no siblings are then checked.
     */
    private Integer indexOfViewInParent(View view, ViewGroup parent) {
        int index;
        for (index=0; index<parent.getChildCount(); index++) {
            if (parent.getChildAt(index) == view) break;
        }
        return index;
    }

    private boolean checkLocation(View view) {

        Rect rect = new Rect();
        if (!view.getLocalVisibleRect(rect)) {
            AkLogger.verbose("checkLocation:  not visible  " + view.toString());
            return false;
        }
        // A measured size of 200×100 with mArea 0.5 needs more than 10000 px² visible, so exactly
        // half fails.
        int vA = view.getMeasuredWidth() * view.getMeasuredHeight();
        int rA = rect.width() * rect.height();
        if (rA > vA * mArea) return true;
        return false;
    }

    private boolean checkNormal(View view) {

        if (view.getVisibility() != View.VISIBLE) {
            AkLogger.verbose("checkNormal:  false  " + view.toString());
            return false;
        }

        // Walks up until the parent is no longer a ViewGroup, which is the top of the view tree.
        while(view.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup)view.getParent();
            if (parent.getVisibility() != View.VISIBLE) {
                AkLogger.verbose("checkNormal:  false  " + parent.toString());
                return false;
            }
            view = parent;
        }
        return true;
    }

    private void checkCanCallback(boolean visibility, ViewVisibilityCallback callback) {

        if (callback == null) return;
        // Only changes reach the callback, and mVisibility is updated afterwards.
        if (visibility == mVisibility) return;
        if (visibility == true) {
            callback.onShow();
        } else {
            callback.onGone();
        }
        mVisibility = visibility;

    }

    public void destroy() {
        mRunning = false;
        mHandler.removeCallbacks(mRunnable);
        // The view and callback are cleared on the handler thread, so a check already running
        // there finishes first.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mView = null;
                mCallback = null;
            }
        });
    }

    public void reset() {
        mRunning = false;
        mHandler.removeCallbacks(mRunnable);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Lets the next visible check fire onShow again; reset itself reports nothing.
                mVisibility = false;
            }
        });
    }

    public void start() {
        mRunning = true;
        // Removing first keeps a second start from running two polling chains.
        mHandler.removeCallbacks(mRunnable);
        mHandler.post(mRunnable);
    }

    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mRunnable);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Reports onGone only if the last reported state was visible.
                checkCanCallback(false, mCallback);
            }
        });

    }


}
