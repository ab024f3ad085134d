/*
 * Calls presenter.cancelMatchWait once per run, inside the NetworkBench runnable hooks. As a
 * Runnable, it lets the cancel be posted or delayed rather than called inline.
 */
package com.renmeto.videochat.app.mvp.rvc.runnable;

import com.renmeto.videochat.app.mvp.videocall2.MatchConversationView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class PresenterSyncRunnable implements Runnable {
    /**
     * Per-instance inspection handle for the NBS agent. It is transient, so Java serialization
     * skips it.
     */
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    private MatchConversationView mPresenter;

    public PresenterSyncRunnable(MatchConversationView presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void run() {
        // The NBS hooks bracket the call. If cancelMatchWait throws, sufRunMethod is not reached.
        NBSRunnableInstrumentation.preRunMethod(this);
        mPresenter.cancelMatchWait();
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
