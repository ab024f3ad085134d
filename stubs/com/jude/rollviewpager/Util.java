// Working replacement for RollViewPager's Util (com.jude.rollviewpager, jcenter-only).
package com.jude.rollviewpager;

import android.content.Context;

public final class Util {
    private Util() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
