/*
 * Delivers an optional STResult from LivenessDispatcher.notifyOptionalResult to the listener's
 * onOptionalServerResult on the main thread. This is a separate path from the one in ResultNotify.
 */
package com.telriren.sdk.liveness;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.telriren.sdk.liveness.model.STResult;

@NBSInstrumented
class OptionalResultNotify implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final LivenessDispatcher dispatcher;
    final STResult result;
    OptionalResultNotify(LivenessDispatcher dispatcher, STResult result){
        this.dispatcher = dispatcher;
        this.result = result;
    }
    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // The listener is read at run time. If it was cleared after posting, the result is dropped
        // rather than queued.
        if (dispatcher.listener != null) {
            dispatcher.listener.onOptionalServerResult(result);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
