package com.telriren.sdk.liveness;

import android.graphics.Rect;

import com.telriren.sdk.liveness.model.config.DetectorConfig;

/**
 * Stand-in for the liveness SDK's native face detector (a JNI engine that can't be had here).
 * Its licence check stays in force: no licence can be verified without the engine, so init always
 * refuses with the licence-invalid code and the detector never becomes active.
 */
public class LD {
    /** Where the detector takes the server's answer to an upload. */
    public final OnlineCallback uploadExtra = data -> { };
    private LivenessDispatcher dispatcher;
    private boolean active;

    public void setDispatcher(LivenessDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public boolean isActive() {
        return active;
    }

    public void init(DetectorConfig config) {
        active = false;
        if (dispatcher != null) {
            dispatcher.notifyInit(InitCodes.LICENSE_INVALID);
        }
    }

    public void setTargetRect(Rect rect) {
    }

    public void start() {
    }

    public void input(byte[] frame, int width, int height, int orientation) {
    }

    public void release() {
        active = false;
    }
}
