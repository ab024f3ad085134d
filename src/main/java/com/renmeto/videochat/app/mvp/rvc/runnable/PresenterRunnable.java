/*
 * Base for runnables that call back into a MatchCallback when run. The callback is stored at
 * construction in the protected mListener, and subclasses such as RetryRunnable and the timeout
 * runnables call it directly. getPresenter returns that same callback, and getLogger exposes one
 * static logger shared by all instances.
 */
package com.renmeto.videochat.app.mvp.rvc.runnable;

import com.renmeto.videochat.app.mvp.rvc.listener.MatchCallback;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public abstract class PresenterRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    protected MatchCallback mListener;

    private static final Logger logger = LoggerFactory.getLogger(PresenterRunnable.class);

    public PresenterRunnable(MatchCallback listener) {
        this.mListener = listener;
    }

    public abstract void run();

    public static Logger getLogger() {
        return logger;
    }

    protected MatchCallback getPresenter() {
        return mListener;
    }
}
