/*
 * Delivers face rectangles from LivenessDispatcher.notifyFaceRect to the listener's
 * onUpdateFaceRect on the main thread.
 */
package com.telriren.sdk.liveness;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.telriren.sdk.liveness.model.Location;

@NBSInstrumented
class FaceRectUpdate implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final LivenessDispatcher dispatcher;
    final Location[] locations;
    FaceRectUpdate(LivenessDispatcher dispatcher, Location[] locations){
        this.dispatcher = dispatcher;
        this.locations = locations;
    }
    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Unlike the other updates, rectangles pass only if a detector is bound and its isActive
        // returns true when the task runs, not when it was posted. A null locations array is never
        // forwarded.
        if (dispatcher.listener != null && dispatcher.detector != null && dispatcher.detector.isActive() && this.locations != null) {
            dispatcher.listener.onUpdateFaceRect(this.locations);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
