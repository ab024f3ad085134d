/*
 * Create, start, stop and destroy callbacks, implemented here by PaymentPresenter.
 */
package com.renmeto.videochat.app.mvp.common;

public interface Lifecycle2 {

    void onCreate();

    void onDestroy();

    void onStart();

    void onStop();

}
