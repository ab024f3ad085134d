package com.telriren.sdk.liveness;

import android.content.Context;
import android.graphics.Rect;

import com.telriren.sdk.liveness.model.config.DetectorConfig;

/**
 * The liveness detector's API: it runs the detector (LD) on its own worker thread and reports to
 * the listener on the main thread. init checks the licence first; nothing else runs until it
 * passes.
 */
public class STLiveness {
    private LivenessDispatcher dispatcher;
    private LivenessWorker worker;

    public void init(Context context, DetectorConfig config, OnLivenessListener listener) {
        release();
        LD detector = new LD();
        dispatcher = new LivenessDispatcher();
        dispatcher.bind(context, detector);
        dispatcher.setListener(listener);
        worker = new LivenessWorker(detector);
        worker.enqueueDefault(d -> d.init(config));
    }

    /** The part of the preview frame the face must be in. */
    public void setTargetRect(Rect rect) {
        if (worker != null) {
            worker.enqueueDefault(d -> d.setTargetRect(rect));
        }
    }

    public void start() {
        if (worker != null) {
            worker.enqueueDefault(LD::start);
        }
    }

    /** One NV21 preview frame. */
    public void input(byte[] frame, int width, int height, int orientation) {
        if (worker != null) {
            worker.enqueueDefault(d -> d.input(frame, width, height, orientation));
        }
    }

    public void release() {
        if (worker != null) {
            worker.enqueueDefault(LD::release);
            worker.release();
            worker = null;
        }
        if (dispatcher != null) {
            dispatcher.release();
            dispatcher = null;
        }
    }
}
