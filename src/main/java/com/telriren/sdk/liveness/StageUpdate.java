/*
 * Turns a stage type and its codes from LivenessDispatcher.notifyStage into an STLivenessStage
 * subtype, then passes it to the listener's onUpdateStage on the main thread.
 */
package com.telriren.sdk.liveness;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.telriren.sdk.liveness.constants.STLivenessStage;

@NBSInstrumented
class StageUpdate implements Runnable{
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final LivenessDispatcher dispatcher;
    final int stageType;
    final int[] codes;
    StageUpdate(LivenessDispatcher dispatcher, int stageType, int[] codes){
        this.dispatcher = dispatcher;
        this.stageType = stageType;
        this.codes = codes;
    }
    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (dispatcher.listener != null) {
            // Only types 1, 2, 4 and 8 are handled, mapping to BLINK, MOUTH, NOD and YAW. Each
            // receives its own type value and the codes array. Any other value, including a
            // combined value such as 3, falls through, and the listener gets no callback.
            switch (stageType) {
                case 1: {
                    dispatcher.listener.onUpdateStage(new STLivenessStage.BLINK(1, codes));
                    break;
                }
                case 2: {
                    dispatcher.listener.onUpdateStage(new STLivenessStage.MOUTH(2, codes));
                    break;
                }
                case 4: {
                    dispatcher.listener.onUpdateStage(new STLivenessStage.NOD(4, codes));
                    break;
                }
                case 8: {
                    dispatcher.listener.onUpdateStage(new STLivenessStage.YAW(8, codes));
                    break;
                }
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
