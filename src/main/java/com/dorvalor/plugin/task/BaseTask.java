package com.dorvalor.plugin.task;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public abstract class BaseTask implements Runnable {

    /**
     * Starts at 0. Only the package-private final setPriority changes it.
     */
    private int priority = 0;
    protected ApiManager delegate;

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    final void setPriority(int priority) {
        this.priority = priority;
    }

    private int getPriority() {
        return this.priority;
    }

    public abstract void doWork();

    @Override
    public void run() {
        // If doWork throws, sufRunMethod never runs, because there is no finally and the exception
        // leaves run first.
        NBSRunnableInstrumentation.preRunMethod(this);
        doWork();
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
