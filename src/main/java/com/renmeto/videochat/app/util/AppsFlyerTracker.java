package com.renmeto.videochat.app.util;

import android.app.Application;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Attribution events (sign-up, match, spending, revenue). AppsFlyer itself is a stand-in here, so
 * the events go to the log.
 */
public final class AppsFlyerTracker {

    private static final Logger logger = LoggerFactory.getLogger(AppsFlyerTracker.class);
    private static final AppsFlyerTracker INSTANCE = new AppsFlyerTracker();

    private Application application;

    private AppsFlyerTracker() {
    }

    public static AppsFlyerTracker getInstance() {
        return INSTANCE;
    }

    public void initAppsFlyer(Application application) {
        this.application = application;
        logger.debug("appsflyer started for {}", application.getPackageName());
    }

    /**
     * The attribution id of this install; empty while attribution is not running.
     */
    public String getAppsFlyerUid() {
        return "";
    }

    public void trackEvent(String name) {
        track(name, Collections.emptyMap());
    }

    public void trackEvent(String name, Map<String, String> params) {
        track(name, params);
    }

    public void track(String name, Map<String, String> params) {
        logger.debug("appsflyer event {} {}", name, params);
    }

    /**
     * An event with its parameters given as key, value, key, value ...
     */
    public void logEventWithParams(String name, String... keysAndValues) {
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        track(name, params);
    }

    public void trackRevenue(double amount, String currency) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("af_revenue", String.valueOf(amount));
        params.put("af_currency", currency);
        track("af_purchase", params);
    }

    public void trackAdRevenue(double amount, String currency) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("af_revenue", String.valueOf(amount));
        params.put("af_currency", currency);
        track("af_ad_revenue", params);
    }
}
