/*
 * Receives the outcome of the liveness check that KycAlertAction starts, and hands ThreadExecutor
 * a runnable that hides loading and shows a toast. onResult does not read its Boolean, so any
 * delivered result takes the success path.
 */
package com.renmeto.videochat.app.mvp.rvc.fr;

import com.renmeto.videochat.app.helper.billing.ResultCallback;
import com.renmeto.videochat.app.util.ThreadExecutor;

class BillingResultCallback implements ResultCallback<Boolean> {
    final KycAlertAction kycAlertAction;

    BillingResultCallback(KycAlertAction kycAlertAction) {
        this.kycAlertAction = kycAlertAction;
    }

    @Override
    public void onResult(Boolean data) {
        ThreadExecutor.execute(new SuccessToastRunnable(this));
    }

    @Override
    public void onError(Throwable exception) {
        ThreadExecutor.execute(new ErrorToastRunnable(this));
    }
}
