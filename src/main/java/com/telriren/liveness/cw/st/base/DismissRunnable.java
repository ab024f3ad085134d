/*
 * Runnable that dismisses the progress dialog fragment held by a BaseActivity2, with its run
 * wrapped in the NetworkBench pre-run and post-run hooks.
 */
package com.telriren.liveness.cw.st.base;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
class DismissRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final BaseActivity2 baseActivity2;

    DismissRunnable(BaseActivity2 baseActivity2) {
        this.baseActivity2 = baseActivity2;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            // Any throwable from dismiss, including one from a null fragment field, is swallowed
            // so that the post-run hook below still runs.
            baseActivity2.mProgressDialogFragment.dismiss();
        } catch (Throwable ignore) {
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
