/*
 * Click listener for the start button that launches the liveness activity and closes the ready
 * screen. The NBS enter and exit calls bracket the click for the monitoring agent.
 */
package com.telriren.liveness.cw.api.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class StartClickListener implements View.OnClickListener{
    final TDLivenessReadyActivity activity;

    StartClickListener(TDLivenessReadyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        activity.startLivenessActivity();
        NBSActionInstrumentation.onClickEventExit();
    }
}
