package com.renmeto.videochat.app.util;

import android.app.Activity;
import android.view.View;

/**
 * Follows the soft keyboard's height over one activity (through a KeyboardPopupWindow) and hands
 * each change to the listener set on it.
 */
public class ActivityListenerHolder {

    private final Activity activity;
    private KeyboardPopupWindow window;
    private KeyboardHeightListener listener;

    public ActivityListenerHolder(Activity activity) {
        this.activity = activity;
    }

    /**
     * Starts following the keyboard once the activity's window is laid out.
     */
    public void start() {
        if (window == null) {
            window = new KeyboardPopupWindow(activity);
            window.setListener(listener);
        }
        final View anchor = activity.getWindow().getDecorView();
        final KeyboardPopupWindow started = window;
        anchor.post(() -> started.showWithAnchor(anchor));
    }

    public void init() {
        start();
    }

    /** Stops following the keyboard; start() begins again. */
    public void close() {
        if (window != null) {
            window.release();
            window = null;
        }
    }

    public void release() {
        close();
        listener = null;
    }

    public KeyboardHeightListener getListener() {
        return listener;
    }

    public void setListener(KeyboardHeightListener listener) {
        this.listener = listener;
        if (window != null) {
            window.setListener(listener);
        }
    }

    public void setKeyboardHeightListener(KeyboardHeightListener listener) {
        setListener(listener);
    }

    public void addListener(KeyboardHeightListener listener) {
        setListener(listener);
    }

    public void removeListener() {
        setListener(null);
    }
}
