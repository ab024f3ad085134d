package com.renmeto.videochat.app.mvp.verify;

import android.app.Activity;

/**
 * Presenter of the gender verification screen. The app holds no face check and the server offers
 * no gender verification call, so a started verification is reported as failed: the screen never
 * returns a verified result.
 */
public class GenderVerifyPresenterImpl implements GenderVerifyPresenter {
    private Activity activity;
    private GenderVerifyView view;

    public GenderVerifyPresenterImpl(Activity activity, GenderVerifyView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void init() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        view = null;
        activity = null;
    }

    @Override
    public void startVerify() {
        if (view != null) {
            view.onVerifyFailed();
        }
    }
}
