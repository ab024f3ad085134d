/*
 * Runs through ThreadExecutor after a failed liveness check. It reaches the fragment via the
 * callback's KycAlertAction, hides the loading indicator and shows the verified_failed short
 * toast. The pre and suf instrumentation calls bracket the work, and nbsHandler is held for that
 * instrumentation.
 */
package com.renmeto.videochat.app.mvp.rvc.fr;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.util.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
class ErrorToastRunnable implements Runnable{
    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        billingCallback.kycAlertAction.fragment.hideLoading();
        ToastUtils.showStringShort(R.string.verified_failed);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
    final BillingResultCallback billingCallback;
    ErrorToastRunnable(BillingResultCallback billingCallback) {
        this.billingCallback = billingCallback;
    }
	public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
}
