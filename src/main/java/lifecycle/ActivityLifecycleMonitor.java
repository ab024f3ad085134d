package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Passes the lifecycle events of activities to the ad views registered for them. AkSDK registers
 * lifecycleCallbacks once on the Application.
 */
public final class ActivityLifecycleMonitor {
    public static boolean registered;
    public static Application application;

    /** The listeners of each activity, held weakly. */
    public static final Map<Activity, List<WeakReference<LifecycleListener>>> listenersByActivity = new WeakHashMap<>();
    private static final Map<LifecycleListener, Set<LifecycleEvent>> eventsByListener = new WeakHashMap<>();

    public enum LifecycleEvent {
        LIFECYCLE_CREATE,
        LIFECYCLE_START,
        LIFECYCLE_RESUME,
        LIFECYCLE_PAUSE,
        LIFECYCLE_STOP,
        LIFECYCLE_DESTROY
    }

    public interface LifecycleListener {
        void onLifecycleChanged(Activity activity, LifecycleEvent lifecycleEvent);
    }

    public static final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            dispatch(activity, LifecycleEvent.LIFECYCLE_CREATE);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            dispatch(activity, LifecycleEvent.LIFECYCLE_START);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            dispatch(activity, LifecycleEvent.LIFECYCLE_RESUME);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            dispatch(activity, LifecycleEvent.LIFECYCLE_PAUSE);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            dispatch(activity, LifecycleEvent.LIFECYCLE_STOP);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            dispatch(activity, LifecycleEvent.LIFECYCLE_DESTROY);
            synchronized (ActivityLifecycleMonitor.class) {
                listenersByActivity.remove(activity);
            }
        }
    };

    private ActivityLifecycleMonitor() {
    }

    /**
     * Registers listener for the given events of activity.
     */
    public static synchronized void register(Activity activity, LifecycleListener listener, LifecycleEvent... events) {
        List<WeakReference<LifecycleListener>> listeners = listenersByActivity.get(activity);
        if (listeners == null) {
            listeners = new ArrayList<>();
            listenersByActivity.put(activity, listeners);
        }
        listeners.add(new WeakReference<>(listener));
        Set<LifecycleEvent> set = eventsByListener.get(listener);
        if (set == null) {
            set = EnumSet.noneOf(LifecycleEvent.class);
            eventsByListener.put(listener, set);
        }
        for (LifecycleEvent event : events) {
            set.add(event);
        }
    }

    private static void dispatch(Activity activity, LifecycleEvent event) {
        List<LifecycleListener> targets = new ArrayList<>();
        synchronized (ActivityLifecycleMonitor.class) {
            List<WeakReference<LifecycleListener>> listeners = listenersByActivity.get(activity);
            if (listeners == null) {
                return;
            }
            for (WeakReference<LifecycleListener> ref : listeners) {
                LifecycleListener listener = ref.get();
                Set<LifecycleEvent> set = listener != null ? eventsByListener.get(listener) : null;
                if (set != null && set.contains(event)) {
                    targets.add(listener);
                }
            }
        }
        for (LifecycleListener listener : targets) {
            listener.onLifecycleChanged(activity, event);
        }
    }

    /**
     * The Activity a context is or wraps, or null.
     */
    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
