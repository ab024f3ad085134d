package com.telriren.liveness.cw.api;

import android.content.Context;
import android.content.Intent;

import com.telriren.liveness.cw.api.ui.TDLivenessReadyActivity;

/**
 * Entry of the liveness screens: start keeps the options and the listener and opens the ready
 * screen; the result reaches the listener through LivenessConfig.
 */
public final class TDLiveness {
    public static Context mContext;
    private static Option option = new Option("", "");

    private TDLiveness() {
    }

    public static Option getOption() {
        return option;
    }

    public static void start(Context context, Option options, LivenessConfig.ResultListener listener) {
        mContext = context.getApplicationContext();
        option = options;
        LivenessConfig config = LivenessConfig.getInstance();
        config.start(listener);
        Intent intent = new Intent(context, TDLivenessReadyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static class Option {
        private final String partnerCode;
        private final String language;

        public Option(String partnerCode, String language) {
            this.partnerCode = partnerCode;
            this.language = language;
        }

        public String getPartnerCode() {
            return partnerCode;
        }

        public String getLanguage() {
            return language;
        }
    }
}
