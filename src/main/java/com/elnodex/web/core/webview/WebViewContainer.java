/*
 * Lets the embedded web view claim a touch gesture from its parent layouts. On each ACTION_DOWN it
 * decides whether to take the gesture. When hot areas are off it always takes it; otherwise it
 * takes it only if the point lies inside a rectangle set through setHotList. A taken gesture
 * disables parent interception and flows to the web view until UP or CANCEL, while an untaken one
 * is refused by returning false.
 */
package com.elnodex.web.core.webview;

import android.content.Context;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.elnodex.web.core.webview.inner.WebViewContainerInner;

import logger.HfLogger;

import java.util.ArrayList;

public class WebViewContainer extends WebViewContainerInner {

    private boolean intercepting;
    private final String tag = "HFH5:" + WebViewContainer.class.getSimpleName();
    private boolean supportHot = false;
    private final ArrayList<RectF> hotAreas = new ArrayList<>();

    public WebViewContainer(@NonNull Context context) {
        super(context);
    }


    /**
     * Bounds are inclusive and use view-local coordinates: with area (0,0,100,50), a touch at
     * (100,50) hits. An empty list matches nothing, so enabling hot areas without setting any
     * refuses every gesture.
     */
    private boolean isInHotArea(float x, float y) {

        HfLogger.d(tag, "触摸点坐标   x= " + x + "   y= " + y);
        if (hotAreas.size() > 0) {
            for (int i = 0; i < hotAreas.size(); i++) {
                RectF rectF = hotAreas.get(i);
                HfLogger.d(tag, "热区 left= " + rectF.left + "   top= " + rectF.top + "   right= " + rectF.right + "   bottom= " + rectF.bottom);
                if (x <= rectF.right && x >= rectF.left && y <= rectF.bottom && y >= rectF.top) {
                    HfLogger.i(tag, "命中热区");
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        int eventAction = ev.getAction();
        float x = ev.getX();
        float y = ev.getY();

        // 点击事件包括:DOWN,->多个MOVE->UP
        switch (eventAction) {
            case MotionEvent.ACTION_DOWN:
                HfLogger.d(tag, "dispatchTouchEvent====down====");

                // 如果支持热区，则检测当前这组事件是否命中热区
                if (!supportHot || isInHotArea(x, y)) {
                    // 消费这组事件
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    // The flag carries the decision from DOWN to the later MOVE, UP and CANCEL
                    // events of the same gesture, which are not tested again.
                    intercepting = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                HfLogger.d(tag, "dispatchTouchEvent====move====");
                break;
            case MotionEvent.ACTION_UP:
                HfLogger.d(tag, "dispatchTouchEvent====up====");
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }

        if (intercepting) {
            HfLogger.d(tag, "shouldIntercept true; eventAction = " + eventAction);
            // 这组事件处理完了，恢复父级布局对事件的拦截
            if (eventAction == MotionEvent.ACTION_UP || eventAction == MotionEvent.ACTION_CANCEL) {
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                // Cleared only after the decision to pass this UP or CANCEL on, so the web view
                // still receives the end of the gesture.
                intercepting = false;
            }

            return super.dispatchTouchEvent(ev);
        } else {
            HfLogger.d(tag, "shouldIntercept false; eventAction = " + eventAction);
            // Returning false without calling super keeps the gesture from the web view and leaves
            // it to the parent.
            return false;
        }
    }

    /**
     * 设置热区
     */
    public void setHotList(ArrayList<RectF> areas) {
        // Both branches empty the list first, so a null or empty argument just leaves no hot
        // areas. The list then holds the caller's RectF objects themselves.
        if (areas != null && areas.size() != 0) {
            hotAreas.clear();
            hotAreas.addAll(areas);
        } else {
            hotAreas.clear();
        }

    }

    /**
     * 设置是否支持热区
     */
    public void setSupportHot(boolean supported) {
        supportHot = supported;
    }

}
