/*
 * Delivers a quality status code from LivenessDispatcher.notifyQualityStatus to the listener's
 * onUpdateQualityStatus on the main thread.
 */
package com.telriren.sdk.liveness;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
class QualityStatusUpdate implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final LivenessDispatcher dispatcher;
    /**
     * Stored from the constructor's code parameter and passed on unchanged. Unlike InitNotify, no
     * mapping happens here.
     */
    final int status;
    QualityStatusUpdate(LivenessDispatcher dispatcher, int code){
        this.dispatcher = dispatcher;
        this.status = code;
    }
    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (dispatcher.listener != null) {
            dispatcher.listener.onUpdateQualityStatus(status);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
