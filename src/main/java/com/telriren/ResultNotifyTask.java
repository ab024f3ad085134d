/*
 * Runs a single send of the given parameters to the request's URL on whichever thread executes the
 * task, between the instrumentation hooks; both values are fixed at construction and read only in
 * run.
 */
package com.telriren;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class ResultNotifyTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final RequestInfo requestInfo;
    public final ApiParams apiParams;

    public ResultNotifyTask(RequestInfo requestInfo, ApiParams apiParams) {
        this.requestInfo = requestInfo;
        this.apiParams = apiParams;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        apiParams.send(requestInfo.url);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
