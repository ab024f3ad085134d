/*
 * Delivers a face count from LivenessDispatcher.notifyFaceCount to the listener's
 * onUpdateFaceCount on the main thread.
 */
package com.telriren.sdk.liveness;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
class FaceCountUpdate implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final LivenessDispatcher dispatcher;
    final int count;
    FaceCountUpdate(LivenessDispatcher dispatcher, int count){
        this.dispatcher = dispatcher;
        this.count = count;
    }
    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // This is checked again here because the listener can be replaced or cleared between post
        // and run. If it is null by then, the count is dropped.
        if (dispatcher.listener != null) {
            dispatcher.listener.onUpdateFaceCount(count);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
