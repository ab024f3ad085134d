/*
 * Back-gesture callback for Android 13 and later that closes the ready screen through
 * finishActivity, so the cancellation is reported.
 */
package com.telriren.liveness.cw.api.ui;

import android.window.OnBackInvokedCallback;

class BackCallback implements OnBackInvokedCallback{
    final TDLivenessReadyActivity activity;

    BackCallback(TDLivenessReadyActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onBackInvoked() {
        activity.finishActivity();
    }
}
