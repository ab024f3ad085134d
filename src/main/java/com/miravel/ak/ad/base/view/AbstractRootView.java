/*
 * A RelativeLayout base that tracks when its content becomes visible and follows the host
 * Activity's lifecycle. On construction it builds one ViewVisibleControl that reports visibility
 * changes back to this view through onAdShow and onAdGone, and, when the context is an Activity,
 * registers with ActivityLifecycleMonitor. Lifecycle callbacks then drive the monitor: once
 * startMonitor has run, later events restart or stop it, and one event destroys it. Touch dispatch
 * records the last down and up coordinates for use by subclasses or callers.
 */
package com.miravel.ak.ad.base.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.miravel.ak.log.AkLogger;
import com.miravel.ak.utils.monitor.ViewVisibleControl;
import com.miravel.ak.utils.monitor.onAdVisibleChangedListener;

import lifecycle.ActivityLifecycleMonitor;

import java.util.concurrent.atomic.AtomicBoolean;

public class AbstractRootView extends RelativeLayout implements onAdVisibleChangedListener, ActivityLifecycleMonitor.LifecycleListener {

    public final AtomicBoolean isFirstShow = new AtomicBoolean(true);

    private final AtomicBoolean isCreateMonitor = new AtomicBoolean(false);

    private final AtomicBoolean isCreateLifecycle = new AtomicBoolean(false);

    /**
     * Set by the first startMonitor call and never cleared here, so lifecycle events start or stop
     * the monitor only after the caller has started it once.
     */
    private final AtomicBoolean isStartMonitor = new AtomicBoolean(false);

    private ViewVisibleControl viewVisibleControl;

    /**
     * -999 marks "no touch yet"; real values are view-local coordinates truncated to whole pixels.
     */
    public Point mDownPoint = new Point(-999, -999);
    public Point mUpPoint = new Point(-999, -999);

    public AbstractRootView(Context context) {
        this(context, null);
    }

    public AbstractRootView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The monitor is always created, but lifecycle registration happens here only for an Activity
     * context; with any other context the caller must call createLifecycle itself.
     */
    public AbstractRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createMonitor();
        if (context instanceof Activity) {
            createLifecycle((Activity) context);
        }
    }

    public void createLifecycle(Activity activity) {
        if (activity == null) {
            AkLogger.debug("Activity not null");
            return;
        }

        // compareAndSet makes registration happen at most once until destroyMonitor clears the
        // flag, even if called from several threads.
        if (isCreateLifecycle.compareAndSet(false, true)) {
            AkLogger.debug("create lifecycle");
            ActivityLifecycleMonitor.register(activity,
                    this,
                    ActivityLifecycleMonitor.LifecycleEvent.LIFECYCLE_CREATE,
                    ActivityLifecycleMonitor.LifecycleEvent.LIFECYCLE_START,
                    ActivityLifecycleMonitor.LifecycleEvent.LIFECYCLE_PAUSE,
                    ActivityLifecycleMonitor.LifecycleEvent.LIFECYCLE_STOP,
                    ActivityLifecycleMonitor.LifecycleEvent.LIFECYCLE_RESUME,
                    ActivityLifecycleMonitor.LifecycleEvent.LIFECYCLE_DESTROY
            );
            return;
        }

        AkLogger.debug("don not repeat create impose monitor");
    }

    /**
     * Create the exposure monitor for this view, only once
     * 创建曝光监控，仅创建一次
     */
    public void createMonitor() {
        if (isCreateMonitor.compareAndSet(false, true)) {
            AkLogger.debug("create impose monitor");
            // getDuration is called while the constructor is still running, before any subclass
            // fields are initialized, so an override must not depend on them.
            viewVisibleControl = ViewVisibleControl.builder(this)
                    .setAdShowListener(this)
                    .setDuration(getDuration())
                    .build();
            return;
        }
        AkLogger.debug("don not repeat create impose monitor");
    }

    /**
     * Stop and destroy the exposure monitor
     * 停止并销毁曝光监控
     */
    public void destroyMonitor() {
        // Clearing the flag lets a later createLifecycle call register with the lifecycle monitor
        // again.
        isCreateLifecycle.set(false);
        if (null == viewVisibleControl) {
            return;
        }
        viewVisibleControl.stop();
        // destroy the task
        viewVisibleControl.destroy();
    }

    /**
     * Duration passed to the exposure monitor; subclasses may override it
     *
     * @return the monitor duration
     */
    public long getDuration() {
        return 500L;
    }

    @Override
    public void onAdShow(View adView) {
        AkLogger.debug("ad show");
    }

    @Override
    public void onAdGone(View adView) {
        AkLogger.debug("ad gone");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On down both points are set, so a tap with no up event yet, or with no movement, leaves
        // up equal to down.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownPoint = new Point((int) ev.getX(), (int) ev.getY());
            mUpPoint = new Point((int) ev.getX(), (int) ev.getY());
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            mUpPoint = new Point((int) ev.getX(), (int) ev.getY());
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onLifecycleChanged(Activity activity, ActivityLifecycleMonitor.LifecycleEvent lifecycleEvent) {
        // The case is chosen by the enum constant's ordinal, so reordering LifecycleEvent's
        // constants changes which events start, stop or destroy the monitor.
        switch (lifecycleEvent.ordinal()) {
            case 2:
                if (isStartMonitor.get()) {
                    startMonitor();
                }
                break;
            case 4:
                if (isStartMonitor.get()) {
                    stopMonitor();
                }
                break;
            case 5:
                destroyMonitor();
                isCreateLifecycle.set(false);
                break;
            default:
                break;
        }
    }

    /**
     * Start exposure monitoring
     * 开始曝光监控
     */
    public void startMonitor() {
        if (null == viewVisibleControl) {
            return;
        }
        // Setting the flag here is what lets later lifecycle events restart or stop this monitor
        // automatically.
        isStartMonitor.set(true);
        viewVisibleControl.reset();
        viewVisibleControl.start();
    }

    /**
     * Stop exposure monitoring
     * 停止曝光监控
     */
    public void stopMonitor() {
        if (null == viewVisibleControl) {
            return;
        }
        viewVisibleControl.stop();
    }
}
