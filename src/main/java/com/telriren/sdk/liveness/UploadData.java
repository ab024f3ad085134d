/*
 * Delivers upload data from LivenessDispatcher.notifyUpload to the listener's uploadData on the
 * main thread, adding the bound detector's uploadExtra.
 */
package com.telriren.sdk.liveness;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
class UploadData implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final LivenessDispatcher dispatcher;
    final int type;
    final byte[] data;
    UploadData(LivenessDispatcher dispatcher, int type, byte[] data){
        this.dispatcher = dispatcher;
        this.type = type;
        this.data = data;
    }
    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Both listener and detector are required. uploadExtra is read from the detector when the
        // task runs, not when it was posted, and without a prior bind the data is dropped.
        if (dispatcher.listener != null && dispatcher.detector != null) {
            dispatcher.listener.uploadData(type, data, dispatcher.detector.uploadExtra);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
