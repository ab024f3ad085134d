package com.renmeto.videochat.app.manager;

/**
 * Whether the spotlight tester status is on. An observer is told the current status at once.
 */
public class StatusManager {

    private static final StatusManager INSTANCE = new StatusManager();

    private boolean spotlightEnabled;

    public static StatusManager get() {
        return INSTANCE;
    }

    public void observe(StatusObserver observer) {
        observer.onChanged(spotlightEnabled);
    }

    public interface StatusObserver {
        void onChanged(boolean enable);
    }
}
