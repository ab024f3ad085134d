package com.telriren.liveness.cw.st.net;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.telriren.liveness.cw.api.config.ApiConstants;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Calls of the liveness service: the licence request and the two video uploads. Each posts a JSON
 * body and hands the response body (or the error) to the listener on the main thread.
 */
public final class OnlineApiClient {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface Listener {
        void onSuccess(String body);

        void onError(String message);
    }

    private OnlineApiClient() {
    }

    public static void fetchLicense(String url, String partnerCode, String packageName, Listener listener) {
        JSONObject body = new JSONObject();
        put(body, "partner_code", partnerCode);
        put(body, "package_name", packageName);
        post(url, body, listener);
    }

    public static void uploadFirst(String partnerCode, String packageName, String sessionId, byte[] video, Listener listener) {
        JSONObject body = new JSONObject();
        put(body, "partner_code", partnerCode);
        put(body, "package_name", packageName);
        put(body, "session_id", sessionId);
        put(body, "video", Base64.encodeToString(video == null ? new byte[0] : video, Base64.NO_WRAP));
        post(ApiConstants.BASE_URL + "liveness/first", body, listener);
    }

    public static void uploadSecond(String scene, String deviceId, String sessionId, byte[] video, Listener listener) {
        JSONObject body = new JSONObject();
        put(body, "scene", scene);
        put(body, "device_id", deviceId);
        put(body, "session_id", sessionId);
        put(body, "video", Base64.encodeToString(video == null ? new byte[0] : video, Base64.NO_WRAP));
        post(ApiConstants.BASE_URL + "liveness/second", body, listener);
    }

    private static void put(JSONObject body, String key, String value) {
        try {
            body.put(key, value == null ? "" : value);
        } catch (Exception ignored) {
        }
    }

    private static void post(String url, JSONObject body, Listener listener) {
        EXECUTOR.execute(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
                int code = connection.getResponseCode();
                if (code < 200 || code >= 300) {
                    String message = "http " + code;
                    MAIN.post(() -> listener.onError(message));
                    return;
                }
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] chunk = new byte[4096];
                    int n;
                    while ((n = in.read(chunk)) != -1) {
                        buffer.write(chunk, 0, n);
                    }
                }
                String response = buffer.toString("UTF-8");
                MAIN.post(() -> listener.onSuccess(response));
            } catch (Exception e) {
                String message = String.valueOf(e.getMessage());
                MAIN.post(() -> listener.onError(message));
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }
}
