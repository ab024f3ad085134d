package com.miravel.ak.ad.listener;

import android.view.View;

/**
 * Events of a banner: its rendering besides show, click and close.
 */
public interface BannerEventListener extends AkEventListener {
    void onRenderSuccess(View view);

    void onRenderFailed(int errorCode, String errorMsg);
}
