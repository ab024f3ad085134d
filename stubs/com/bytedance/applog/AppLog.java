// Stand-in for ByteDance AppLog (com.bytedance.applog, an analytics service not rebuilt): events go nowhere; the device id, which the service assigns, stays empty.
package com.bytedance.applog;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;

public class AppLog {
    private static final IAppLogInstance DEFAULT = newInstance();

    public static IAppLogInstance newInstance() {
        return new IAppLogInstance() {
            @Override
            public void init(Context context, InitConfig config) {
            }

            @Override
            public void setEncryptAndCompress(boolean enable) {
            }

            @Override
            public void setHeaderInfo(HashMap<String, Object> headers) {
            }

            @Override
            public void setUserUniqueID(String id) {
            }

            @Override
            public void onEventV3(String event) {
            }

            @Override
            public void onEventV3(String event, JSONObject params) {
            }
        };
    }

    public static void init(Context context, InitConfig config) {
        DEFAULT.init(context, config);
    }

    public static void setHeaderInfo(HashMap<String, Object> headers) {
        DEFAULT.setHeaderInfo(headers);
    }

    public static void setUserUniqueID(String id) {
        DEFAULT.setUserUniqueID(id);
    }

    public static void setExternalAbVersion(String version) {
    }

    public static void onEventV3(String event) {
        DEFAULT.onEventV3(event);
    }

    public static void onEventV3(String event, JSONObject params) {
        DEFAULT.onEventV3(event, params);
    }

    public static String getDid() {
        return "";
    }
}
