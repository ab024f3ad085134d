/*
 * Runs the ad-click callback for a click on the controller's container. The controller creates one
 * per click and hands it to its task executor. call() then passes the activity, the clicked view
 * and the last recorded touch points to onAdClick.
 */
package ad.reward;

import android.view.View;

import task.AsyncTask2;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class ContainerClickTask extends AsyncTask2 {

    public final RewardVideoPlayerController controller;
    public final View v;

    public ContainerClickTask(RewardVideoPlayerController controller, String prepare, int priority, View v) {
        super(prepare, priority);
        this.controller = controller;
        this.v = v;
    }

    @Override
    public Object call() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Skipped when no listener is set, so the task only brackets instrumentation.
        if (controller.hasCallback()) {
            controller.adCallback.onAdClick(controller.activity, v, controller.downPoint, controller.upPoint);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
        return null;
    }

}
