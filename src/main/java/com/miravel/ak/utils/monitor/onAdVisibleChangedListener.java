package com.miravel.ak.utils.monitor;

import android.view.View;

/**
 * Told when a monitored ad view becomes visible on screen or leaves it.
 */
public interface onAdVisibleChangedListener {
    void onAdShow(View view);

    void onAdGone(View view);
}
