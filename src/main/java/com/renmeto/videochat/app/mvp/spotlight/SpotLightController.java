package com.renmeto.videochat.app.mvp.spotlight;

import android.widget.FrameLayout;

/**
 * The spotlight of the discover page, shown in a wrapper view of its host while the spotlight
 * status is on. attach hands it a wrapper, detach takes it away.
 */
public class SpotLightController {

    private final SpotLightListener listener;
    private FrameLayout wrapper;

    private SpotLightController(SpotLightListener listener) {
        this.listener = listener;
    }

    public static SpotLightController create(SpotLightListener listener) {
        return new SpotLightController(listener);
    }

    public void attach(FrameLayout wrapper) {
        this.wrapper = wrapper;
    }

    public void detach() {
        wrapper = null;
    }

    public interface SpotLightListener {
        void onSpotLightShow();
    }
}
