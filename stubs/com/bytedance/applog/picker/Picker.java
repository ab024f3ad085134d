// Stand-in for ByteDance AppLog (com.bytedance.applog, an analytics service not rebuilt): the visual event picker (not shown here).
package com.bytedance.applog.picker;

import android.app.Application;

import com.bytedance.applog.InitConfig;

public class Picker {
    public Picker(Application application, InitConfig config) {
    }
}
