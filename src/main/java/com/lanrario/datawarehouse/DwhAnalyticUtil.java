package com.lanrario.datawarehouse;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Entry point for recording analytics events in the data warehouse.
 */
public final class DwhAnalyticUtil {
    private static final DwhAnalyticUtil INSTANCE = new DwhAnalyticUtil();

    private DwhAnalyticUtil() {
    }

    public static DwhAnalyticUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Records an event with attributes given as key, value, key, value ...; an odd last key gets
     * an empty value.
     */
    public void trackEvent(String eventName, String... keyValues) {
        JSONObject attributes = new JSONObject();
        try {
            for (int i = 0; i < keyValues.length; i += 2) {
                attributes.put(String.valueOf(keyValues[i]), i + 1 < keyValues.length ? keyValues[i + 1] : "");
            }
        } catch (JSONException ignored) {
        }
        DwhConfig.store(eventName, attributes);
    }

    public void trackEvent(String eventName, Map<String, String> params) {
        JSONObject attributes = new JSONObject();
        if (params != null) {
            try {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    attributes.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException ignored) {
            }
        }
        DwhConfig.store(eventName, attributes);
    }
}
