package com.renmeto.videochat.app.mvp.common;

/**
 * A presenter that follows its screen's life: onCreate when the screen is created, onStart when it
 * is shown, onDestroy when it goes away.
 */
public interface BasePresenter {
    void onCreate();

    void onStart();

    void onDestroy();
}
