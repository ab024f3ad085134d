/*
 * Delivers an init result code from LivenessDispatcher.notifyInit to the listener's onInit on the
 * main thread.
 */
package com.telriren.sdk.liveness;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
class InitNotify implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final LivenessDispatcher dispatcher;
    final int code;
    InitNotify(LivenessDispatcher dispatcher, int code){
        this.dispatcher = dispatcher;
        this.code = code;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (dispatcher.listener != null) {
            // The raw int travels in the task and is converted by InitCodes.fromCode just before
            // onInit is called. No conversion happens at post time.
            dispatcher.listener.onInit(InitCodes.fromCode(code));
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
