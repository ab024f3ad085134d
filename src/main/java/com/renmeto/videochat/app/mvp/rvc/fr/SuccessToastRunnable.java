/*
 * Runs through ThreadExecutor after the liveness check succeeds. It hides loading, shows the
 * verified_success short toast and starts matching again on the fragment reached via the
 * callback's KycAlertAction.
 */
package com.renmeto.videochat.app.mvp.rvc.fr;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.util.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * Show success toast message
 *
 */
@NBSInstrumented
class SuccessToastRunnable implements Runnable{

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        billingCallback.kycAlertAction.fragment.hideLoading();
        ToastUtils.showStringShort(R.string.verified_success);
        // Matching starts only after the loading indicator is hidden and the toast is shown, and
        // false is passed to matchStart as is.
        billingCallback.kycAlertAction.fragment.matchStart(false);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
    final BillingResultCallback billingCallback;
    SuccessToastRunnable(BillingResultCallback billingCallback) {
        this.billingCallback = billingCallback;
    }
	public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
}
