package com.miravel.ak.ad.listener;

import android.view.View;

/**
 * Show, click and close events of a loaded ad.
 */
public interface AkEventListener {
    void onAdShow(View view);

    void onAdClick(View view);

    void onAdClose(View view);
}
