/*
 * Delivers the STResult from LivenessDispatcher.notifyResult to the listener's onResult on the
 * main thread.
 */
package com.telriren.sdk.liveness;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.telriren.sdk.liveness.model.STResult;

@NBSInstrumented
class ResultNotify implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final LivenessDispatcher dispatcher;
    final STResult result;
    ResultNotify(LivenessDispatcher dispatcher, STResult result){
        this.dispatcher = dispatcher;
        this.result = result;
    }
    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // If setListener or release cleared the listener after posting, the result is lost, and
        // nothing retries it.
        if (dispatcher.listener != null) {
            dispatcher.listener.onResult(result);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
