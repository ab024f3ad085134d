package com.renmeto.videochat.app.util;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.response.AnalyticsEventResponse;
import com.renmeto.videochat.app.data.response.AnalyticsResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * Analytics events: built one at a time ({@link #create(String)} ... {@link #report()}), logged
 * at once through {@link #getInstance()}, or handed down by the server inside a response
 * ({@link #cacheAnalyticsEvents(Response)}), kept until {@link #flushPendingEvents()} reports them.
 */
public class AnalyticsTracker2 {

    private static final AnalyticsTracker2 INSTANCE = new AnalyticsTracker2(null);
    private static final List<AnalyticsEventResponse> pendingEvents = new ArrayList<>();

    private final String name;
    private final Map<String, String> params = new LinkedHashMap<>();

    private AnalyticsTracker2(String name) {
        this.name = name;
    }

    public static AnalyticsTracker2 getInstance() {
        return INSTANCE;
    }

    public static AnalyticsTracker2 create(String name) {
        return new AnalyticsTracker2(name);
    }

    public static AnalyticsTracker2 createEvent(String name) {
        return new AnalyticsTracker2(name);
    }

    public AnalyticsTracker2 addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public AnalyticsTracker2 addParams(Map<String, String> values) {
        if (values != null) {
            params.putAll(values);
        }
        return this;
    }

    public void report() {
        AnalyticsHub.dispatch(name, params);
    }

    public void send() {
        report();
    }

    // ---- events logged at once: name followed by key/value pairs ----

    public void trackEvent(String eventName, String... keyValues) {
        AnalyticsHub.dispatch(eventName, pairs(keyValues));
    }

    public void logEvent(String eventName, String... keyValues) {
        trackEvent(eventName, keyValues);
    }

    public void logEvent(String eventName, Map<String, String> values) {
        AnalyticsHub.dispatch(eventName, values);
    }

    public void track(String eventName, String... keyValues) {
        trackEvent(eventName, keyValues);
    }

    public void trackEventWithParam(String eventName, String key, String value) {
        trackEvent(eventName, key, value);
    }

    public void trackScreen(String screenName) {
        AnalyticsHub.dispatch(screenName, null);
    }

    public static void sendEvent(String eventName, Map<String, String> values) {
        AnalyticsHub.dispatch(eventName, values);
    }

    private static Map<String, String> pairs(String[] keyValues) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    // ---- the user ----

    /** Sets the signed-in user's profile and login type as analytics user properties. */
    public static void identifyUser(OldUser user, int loginType) {
        if (user == null) {
            return;
        }
        AppConfigHelper.getInstance().logUserProfile(user);
        AppConfigHelper.getInstance().setUserProperty("login_type", String.valueOf(loginType));
    }

    // ---- events handed down by the server ----

    /**
     * Keeps the analytics events a response carries, and sets its common properties as user
     * properties.
     */
    public static void cacheAnalyticsEvents(Response<? extends HttpResponse<?>> response) {
        if (response == null || response.body() == null) {
            return;
        }
        AnalyticsResponse analytics = response.body().getAnalyticsResponse();
        if (analytics == null) {
            return;
        }
        if (analytics.getCommonProperties() != null) {
            AppConfigHelper.getInstance().setCommonProperties(new HashMap<>(analytics.getCommonProperties()));
        }
        if (analytics.getEvents() != null) {
            synchronized (pendingEvents) {
                pendingEvents.addAll(analytics.getEvents());
            }
        }
    }

    public static void recordResponse(Response<? extends HttpResponse<?>> response) {
        cacheAnalyticsEvents(response);
    }

    public static void trackResponse(Response<? extends HttpResponse<?>> response) {
        cacheAnalyticsEvents(response);
    }

    public static void logResponse(Response<? extends HttpResponse<?>> response) {
        cacheAnalyticsEvents(response);
    }

    /**
     * Takes the kept event of that name out of the queue (the caller reports it itself) and returns
     * its properties as text; empty when there is none.
     */
    public static Map<String, String> getEventProperties(String eventName) {
        Map<String, String> result = new HashMap<>();
        synchronized (pendingEvents) {
            Iterator<AnalyticsEventResponse> it = pendingEvents.iterator();
            while (it.hasNext()) {
                AnalyticsEventResponse event = it.next();
                if (eventName.equals(event.getName())) {
                    it.remove();
                    result.putAll(toText(event.getProperties()));
                    break;
                }
            }
        }
        return result;
    }

    /** Reports every kept event, in the order they came. */
    public static void flushPendingEvents() {
        List<AnalyticsEventResponse> events;
        synchronized (pendingEvents) {
            events = new ArrayList<>(pendingEvents);
            pendingEvents.clear();
        }
        for (AnalyticsEventResponse event : events) {
            AnalyticsHub.dispatch(event.getName(), toText(event.getProperties()));
        }
    }

    public static void flush() {
        flushPendingEvents();
    }

    private static Map<String, String> toText(Map<String, ?> properties) {
        Map<String, String> map = new LinkedHashMap<>();
        if (properties != null) {
            for (Map.Entry<String, ?> e : properties.entrySet()) {
                map.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return map;
    }
}
