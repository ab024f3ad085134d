package com.telriren.liveness.cw.api;

import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

/**
 * State of one liveness session: the service token, and the single result the session reports to
 * its listener (a failure with code and message, or the service's result JSON).
 */
public final class LivenessConfig {
    private static final String TAG = "TDLiveness";
    private static final LivenessConfig INSTANCE = new LivenessConfig();

    /** The ready screen is open. */
    public boolean inProgress;
    /** The detection screen is open. */
    public boolean isActive;
    private String token = "";
    private ResultListener listener;
    private boolean reported;

    public interface ResultListener {
        void onFailure(String code, String message, String sequenceId);

        void onSuccess(String resultJson);
    }

    private LivenessConfig() {
    }

    public static LivenessConfig getInstance() {
        return INSTANCE;
    }

    synchronized void start(ResultListener listener) {
        this.listener = listener;
        this.reported = false;
        this.token = "";
        this.inProgress = true;
        this.isActive = true;
    }

    /** Path of the licence request under ApiConstants.BASE_URL. */
    public String getServerUrl() {
        return "liveness/license";
    }

    public void setToken(String token) {
        this.token = token == null ? "" : token;
    }

    /** The session is identified by the service token. */
    public String getSessionId() {
        return token;
    }

    public Locale getLocale(String language) {
        return TextUtils.isEmpty(language) ? null : Locale.forLanguageTag(language);
    }

    public void reportResult(int code, String message) {
        reportResult(String.valueOf(code), message, token);
    }

    public synchronized void reportResult(String code, String message, String sequenceId) {
        if (reported) {
            return;
        }
        reported = true;
        if (listener != null) {
            listener.onFailure(code, message == null ? "" : message, sequenceId == null ? "" : sequenceId);
        }
    }

    public void notifyFailure(int code, String message) {
        reportResult(code, message);
    }

    public void reportError(int code, String message) {
        Log.w(TAG, "liveness error " + code + ": " + message);
    }

    public synchronized void setResultJson(String json) {
        if (reported) {
            return;
        }
        reported = true;
        if (listener != null) {
            listener.onSuccess(json);
        }
    }
}
