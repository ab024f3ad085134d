// Stand-in for the TongDun-like risk/liveness SDK (com.telriren.mobrisk, a licence/risk service with JNI, not rebuilt): the licence check always refuses: liveness ends in onError, no device black box is issued, and init reports the
// refusal to the error listener. Callbacks run on the main thread.
package com.telriren.mobrisk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TDRisk {
    public static final String COUNTRY_US = "us";

    static final int ERROR_LICENCE_REFUSED = -1;
    static final String LICENCE_REFUSED = "licence refused: the risk SDK is a stand-in";

    private static OnErrorCodeListener errorCodeListener;

    private TDRisk() {
    }

    public interface OnErrorCodeListener {
        void onEvent(int errorCode, String errorMsg);
    }

    public interface TDRiskCallback {
        void onEvent(String blackBox);
    }

    public static final class Builder {
        public Builder partner(String partner) {
            return this;
        }

        public Builder appKey(String appKey) {
            return this;
        }

        public Builder waitTime(int millis) {
            return this;
        }

        public Builder country(String country) {
            return this;
        }
    }

    public static void setOnErrorCodeListener(OnErrorCodeListener listener) {
        errorCodeListener = listener;
    }

    public static void initWithOptions(Context context, Builder options) {
        OnErrorCodeListener listener = errorCodeListener;
        if (listener != null) {
            post(() -> listener.onEvent(ERROR_LICENCE_REFUSED, LICENCE_REFUSED));
        }
    }

    public static void getBlackBox(TDRiskCallback callback) {
        post(() -> callback.onEvent(null));
    }

    public static void showLiveness(String licence, TDRiskLivenessCallback callback) {
        post(() -> callback.onError("LICENCE_REFUSED", LICENCE_REFUSED, ""));
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
