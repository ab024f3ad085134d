/*
 * Turns detector events into listener callbacks on the Android main thread. Each notify method
 * wraps its arguments in a small Runnable and posts it through a Handler on the main Looper, and
 * that Runnable reads the dispatcher's listener, and for some the detector, when it runs. bind
 * links a detector both ways by passing this dispatcher to its setDispatcher. release clears the
 * listener, drops queued tasks and nulls the handler, after which no notify call posts anything.
 */
package com.telriren.sdk.liveness;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.telriren.sdk.liveness.model.Location;
import com.telriren.sdk.liveness.model.STResult;

/**
 * Posts liveness callbacks to the listener on the main thread.
 */
public class LivenessDispatcher {
    /**
     * Volatile and copied to a local in post, so a concurrent release that sets it to null cannot
     * cause a null dereference between the check and the call.
     */
    private volatile Handler handler = new Handler(Looper.getMainLooper());
    LD detector;
    volatile OnLivenessListener listener;

    public LivenessDispatcher(){}

    public void reset() {}

    public void bind(Context ctx, LD detector) {
        this.detector = detector;
        if (this.detector != null) {
            this.detector.setDispatcher(this);
        }
    }

    public void setListener(OnLivenessListener listener) {
        this.listener = listener;
    }

    /**
     * Each notify skips creating a task when no listener is set, and the posted task checks the
     * listener again when it runs.
     */
    public void notifyInit(int code) {
        if (listener != null) {
            post(new InitNotify(this, code));
        }
    }

    public void notifyFaceRect(Location[] location) {
        if (listener != null) {
            post(new FaceRectUpdate(this, location));
        }
    }

    public void notifyFaceCount(int count) {
        if (listener != null) {
            post(new FaceCountUpdate(this, count));
        }
    }

    public void notifyQualityStatus(int code) {
        if (listener != null) {
            post(new QualityStatusUpdate(this, code));
        }
    }

    public void notifyStage(int stageType, int[] codes) {
        if (listener != null) {
            post(new StageUpdate(this, stageType, codes));
        }
    }

    public void notifyColorStage(int type, int value, int[] codes) {
        if (listener != null) {
            post(new ColorStageUpdate(this, type, value, codes));
        }
    }

    public void notifyUpload(int status, byte[] data) {
        if (listener != null) {
            post(new UploadData(this, status, data));
        }
    }

    public void notifyOptionalResult(STResult result) {
        if (listener != null) {
            post(new OptionalResultNotify(this, result));
        }
    }

    public void notifyResult(STResult result) {
        if (listener != null) {
            post(new ResultNotify(this, result));
        }
    }

    private void post(Runnable task) {
        Handler h = handler;
        if (h != null) {
            h.post(task);
        }
    }

    public void release() {
        listener = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler =null;
        }
    }
}
