/*
 * Counts down on behalf of a VIPStoreActivity. On each tick it writes the remaining time into the
 * tv_trial_des text of the selected product row, when that row is laid out. On finish it shows the
 * activity's loading dialog, clears PrimeHelper's pending purchase and cancels the timer stored in
 * the activity. It reads the activity's package-private fields directly, so it depends on their
 * names and types.
 */
package com.renmeto.videochat.app.mvp.vipstore;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.helper.prime.PrimeHelper;
import com.renmeto.videochat.app.util.TimeUtils;

class VipCountdownTimer extends CountDownTimer {

    final VIPStoreActivity activity;

    /**
     * millisInFuture is the total duration and countDownInterval is the time between onTick calls,
     * both in milliseconds.
     */
    VipCountdownTimer(VIPStoreActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.loadingDialog.show();
        PrimeHelper.getInstance().clearPending();
        // Cancels the timer held in activity.countDownTimer, so that field has to be set when
        // onFinish runs.
        activity.countDownTimer.cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Each check guards the next one. No selection, no adapter, no list, no layout manager, or
        // the selected row being off screen (findViewByPosition returns null) all skip the update.
        if (activity.selectedPosition > -1
                && activity.equityAdapter != null
                && activity.binding.productList != null
                && activity.binding.productList.getLayoutManager() != null
                && activity.binding.productList.getLayoutManager().findViewByPosition(activity.selectedPosition)
                != null
                && activity.binding.productList.getLayoutManager().findViewByPosition(activity.selectedPosition)
                .findViewById(R.id.tv_trial_des) != null) {
            TextView trialDes = activity.binding.productList.getLayoutManager().findViewByPosition(activity.selectedPosition).findViewById(R.id.tv_trial_des);
            // Milliseconds are cut to whole seconds before formatting. For example, 90,500 ms
            // becomes 90.
            trialDes.setText(TimeUtils.formatDuration(millisUntilFinished / 1000));
        }
    }
}
