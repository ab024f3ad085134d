// Stand-in for ByteDance AppLog (com.bytedance.applog, an analytics service not rebuilt): the auto-tracking hooks, which pass straight through.
package com.bytedance.applog.tracker;

import android.view.View;

public class Tracker {
    public static void onClick(View view) {
    }

    public static void onFocusChange(View view, boolean hasFocus) {
    }
}
