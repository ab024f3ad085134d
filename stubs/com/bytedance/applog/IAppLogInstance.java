// Stand-in for ByteDance AppLog (com.bytedance.applog, an analytics service not rebuilt): one reporting instance.
package com.bytedance.applog;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;

public interface IAppLogInstance {
    void init(Context context, InitConfig config);

    void setEncryptAndCompress(boolean enable);

    void setHeaderInfo(HashMap<String, Object> headers);

    void setUserUniqueID(String id);

    void onEventV3(String event);

    void onEventV3(String event, JSONObject params);
}
