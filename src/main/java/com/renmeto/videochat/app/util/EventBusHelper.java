package com.renmeto.videochat.app.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the screens of one flow that registered themselves, so the flow can be closed as a whole.
 */
public class EventBusHelper {

    private static final List<Object> registered = new ArrayList<>();

    public static synchronized void register(Object subscriber) {
        if (!registered.contains(subscriber)) {
            registered.add(subscriber);
        }
    }

    public static synchronized void unregister(Object subscriber) {
        registered.remove(subscriber);
    }

    /**
     * Finishes every registered screen.
     */
    public static synchronized void closeAll() {
        for (Object subscriber : new ArrayList<>(registered)) {
            if (subscriber instanceof Activity) {
                ((Activity) subscriber).finish();
            }
        }
    }
}
