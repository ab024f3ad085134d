package com.renmeto.videochat.app.mvp.myperviewcard;

import android.app.Activity;

/**
 * Presenter of the preview-card screen. The screen loads the card itself on each start; the
 * presenter only holds the screen between start and onDestroy.
 */
public class MyPreviewCardPresenter {

    private Activity activity;
    private MyPreviewCardView view;

    public MyPreviewCardPresenter(Activity activity, MyPreviewCardView view) {
        this.activity = activity;
        this.view = view;
    }

    public void start() {
    }

    public void onDestroy() {
        activity = null;
        view = null;
    }
}
