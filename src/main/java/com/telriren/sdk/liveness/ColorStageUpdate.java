/*
 * Carries one color-stage update from LivenessDispatcher.notifyColorStage to the main thread.
 * There, run wraps type, value and colors in an STLivenessStage.COLOR and hands it to the
 * listener's onUpdateStage.
 */
package com.telriren.sdk.liveness;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.telriren.sdk.liveness.constants.STLivenessStage;

@NBSInstrumented
class ColorStageUpdate implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final LivenessDispatcher dispatcher;
    final int type;
    final int value;
    final int[] colors;
    ColorStageUpdate(LivenessDispatcher dispatcher, int type, int value, int[] colors){
        this.dispatcher = dispatcher;
        this.type = type;
        this.value = value;
        this.colors = colors;
    }
    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // The listener is read again at run time because setListener or release may clear it
        // between posting and running. With no listener, the update is dropped without error.
        if (dispatcher.listener != null) {
            dispatcher.listener.onUpdateStage(new STLivenessStage.COLOR(type, value, colors));
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
