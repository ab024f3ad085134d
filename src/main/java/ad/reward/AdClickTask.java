/*
 * Background task that forwards a click on the reward video container to the listener, passing the
 * hosting activity, the clicked view and the last touch down and up points.
 */
package ad.reward;

import android.view.View;

import task.AsyncTask2;

public class AdClickTask extends AsyncTask2 {

    private final RewardVideoView rewardView;
    private final View clickedView;

    public AdClickTask(RewardVideoView rewardView, String id, int priority, View clickedView) {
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
