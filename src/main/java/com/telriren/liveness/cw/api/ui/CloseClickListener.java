/*
 * Click listener for the close icon that runs finishActivity, which reports the failure and
 * schedules the finish. The NBS enter and exit calls bracket the click so the monitoring agent can
 * time it.
 */
package com.telriren.liveness.cw.api.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseClickListener implements View.OnClickListener {
    final TDLivenessReadyActivity activity;

    CloseClickListener(TDLivenessReadyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        activity.finishActivity();
        NBSActionInstrumentation.onClickEventExit();
    }
}
