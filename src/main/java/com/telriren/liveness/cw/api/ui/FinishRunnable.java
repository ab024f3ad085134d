/*
 * Runnable that finishActivity posts to the main thread to finish the activity, swallowing any
 * error thrown by finish. The NBS pre- and post-run calls wrap the body for the monitoring agent.
 */
package com.telriren.liveness.cw.api.ui;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
class FinishRunnable implements Runnable{
    /**
     * Per-instance inspection state for the monitoring agent; transient keeps it out of
     * serialization.
     */
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final TDLivenessReadyActivity activity;

    FinishRunnable(TDLivenessReadyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            activity.finish();
        }catch (Throwable ignore){

        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
