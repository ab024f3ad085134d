/*
 * Runs through ThreadExecutor to make one loading change for the liveness flow, chosen by the flag
 * that KycAlertAction received from startLiveness.
 */
package com.renmeto.videochat.app.mvp.rvc.fr;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * Show/Hide loading dialog
 */
@NBSInstrumented
class ShowDialogRunnable implements Runnable{
    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // show is a boxed Boolean, so a null value would throw on unboxing here. true shows
        // loading and false hides it.
        if (show) {
            kycAlertAction.fragment.showLoading();
        } else {
            kycAlertAction.fragment.hideLoading();
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
    final KycAlertAction kycAlertAction;
    final Boolean show;
    ShowDialogRunnable(KycAlertAction kycAlertAction, Boolean show) {
        this.kycAlertAction = kycAlertAction;
        this.show = show;
    }
	public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
}
