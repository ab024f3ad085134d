package com.renmeto.videochat.app.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One analytics event being built: a name and its parameters. {@link #report()} hands it to the
 * analytics listener (the Firebase front {@link AppConfigHelper}).
 */
public class AnalyticsHub {

    /** Receives every reported event. */
    public interface AnalyticsListener {
        void trackEvent(String eventName);

        void trackEvent(String eventName, Map<String, String> extraData);
    }

    private final String name;
    private final Map<String, String> params = new LinkedHashMap<>();

    protected AnalyticsHub(String name) {
        this.name = name;
    }

    public static AnalyticsHub create(String name) {
        return new AnalyticsHub(name);
    }

    public static AnalyticsHub event(String name) {
        return new AnalyticsHub(name);
    }

    public AnalyticsHub addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public AnalyticsHub put(String key, String value) {
        return addParam(key, value);
    }

    public AnalyticsHub addParams(Map<String, String> values) {
        if (values != null) {
            params.putAll(values);
        }
        return this;
    }

    public void report() {
        dispatch(name, params);
    }

    public void send() {
        report();
    }

    static void dispatch(String name, Map<String, String> params) {
        AnalyticsListener listener = AppConfigHelper.getInstance();
        if (params == null || params.isEmpty()) {
            listener.trackEvent(name);
        } else {
            listener.trackEvent(name, new LinkedHashMap<>(params));
        }
    }
}
