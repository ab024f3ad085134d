/*
 * Background task run when the end card is clicked; it forwards the click to the listener with the
 * activity, the clicked view and the touch points recorded by the end card's touch handler.
 */
package ad.reward;

import android.view.View;

import task.AsyncTask2;

public class PrepareClickTask extends AsyncTask2 {

    private final RewardVideoView rewardView;
    private final View clickedView;

    public PrepareClickTask(RewardVideoView rewardView, String id, int priority, View clickedView) {
        super(id, priority);
        this.rewardView = rewardView;
        this.clickedView = clickedView;
    }

    @Override
    public Object call() {
        if (rewardView.hasListener()) {
            rewardView.listener.onAdClick(rewardView.activity, clickedView, rewardView.downPoint, rewardView.upPoint);
        }
        return null;
    }
}
