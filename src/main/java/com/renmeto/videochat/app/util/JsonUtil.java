/*
 * Static helpers around one shared Gson for parsing and serialising, plus org.json type checks and
 * a flat merge. Most methods hand straight to Gson and let its exceptions propagate. fromJsonSafe,
 * isJsonArray, isValidJson and mergeJson catch the failure they expect and return null, false or
 * the original string instead.
 */
package com.renmeto.videochat.app.util;

import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Iterator;

import json.DeploymentTextBean;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import com.google.gson.reflect.TypeToken;

/**
 * Static helpers around one shared Gson.
 */
public class JsonUtil {

    /**
     * Gson instances are thread-safe, so all callers share this one.
     */
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    /**
     * On any Exception it returns null and reports the whole JSON text and the type to
     * Crashlytics.
     */
    public static <T> T fromJsonSafe(String json, TypeToken<T> typeToken) {
        try {
            return gson.fromJson(json, typeToken.getType());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(
                    new IllegalArgumentException("json = " + json + "; typeToken = " + typeToken.toString()));
        }
        return null;
    }

    public static <T> T fromJsonElement(JsonElement json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static <T> T fromJsonElement(JsonElement json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    /**
     * fromJsonType, fromJsonClass and fromJsonWithType only forward to the matching method above.
     */
    public static <T> T fromJsonType(JsonElement json, Type typeOfT) {
        return fromJsonElement(json, typeOfT);
    }

    public static <T> T fromJsonClass(JsonElement json, Class<T> classOfT) {
        return fromJsonElement(json, classOfT);
    }

    public static <T> T fromJsonWithType(String json, Type typeOfT) {
        return fromJson(json, typeOfT);
    }

    //a convert function for general purpose
    public static <T> T convertObject(Object object, Class<T> clazz) {
        String json = toJson(object);
        return fromJson(json, clazz);
    }

    /**
     * Decides by the first value the tokener reads; a null or empty string, or a parse error,
     * gives false.
     */
    public static boolean isJsonArray(String jsonString) {
        try {
            if (!TextUtils.isEmpty(jsonString)) {
                Object json = new JSONTokener(jsonString).nextValue();
                return json != null && json instanceof JSONArray;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Valid means whatever DeploymentTextBean.parse accepts. Only JsonParseException is caught, so
     * other exceptions still reach the caller.
     */
    public static boolean isValidJson(String json) {
        try {
            if (!TextUtils.isEmpty(json)) {
                new DeploymentTextBean().parse(json);
                return true;
            }
        } catch (JsonParseException e) {
        }
        return false;
    }

    /**
     * Top-level keys from paras overwrite those in orig, and each value is written as a string
     * through optString, so merging {"a":1} gives "a":"1". Any failure, including a null or
     * non-object input, returns orig unchanged.
     */
    public static String mergeJson(String orig, String paras) {
        String result = orig;
        try {
            JSONObject jsonObject1 = new JSONObject(orig);
            JSONObject jsonObject2 = new JSONObject(paras);
            Iterator<String> keys2 = jsonObject2.keys();
            while (keys2.hasNext()) {
                String key = keys2.next();
                jsonObject1.put(key, jsonObject2.optString(key));
            }
            result = jsonObject1.toString();
        } catch (Exception e) {
        }
        return result;
    }

    public static String toJson(Object src) {
        return gson.toJson(src);
    }
}
