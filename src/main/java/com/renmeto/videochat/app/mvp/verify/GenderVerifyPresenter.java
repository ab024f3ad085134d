package com.renmeto.videochat.app.mvp.verify;

public interface GenderVerifyPresenter {

    void init();

    void onStart();

    void onStop();

    void onDestroy();

    void startVerify();
}
