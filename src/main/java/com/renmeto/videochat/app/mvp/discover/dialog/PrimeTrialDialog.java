/*
 * Asks the user to accept or decline a trial offer. Each button notifies the optional
 * PrimeTrialListener, logs a VIP_FULL_INFO_GUIDE event with result "yes" or "no", and then
 * dismisses the dialog. If a PlaybackController is set, playback pauses once the view is created
 * and resumes when it is destroyed.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.View;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.common.contract.PlaybackController;
import com.renmeto.videochat.app.common.contract.ShowCondition;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.view.CustomTextView;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;

public class PrimeTrialDialog extends BaseDialog {

    CustomTextView mTitle;

    private PrimeTrialListener listener;

    private ShowCondition stateChecker;

    private PlaybackController player;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (player != null) {
            player.pause();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_prime_trial;
    }

    @Override
    protected boolean canDismiss() {
        // With no stateChecker set, the dialog can always be dismissed.
        return stateChecker == null || stateChecker.check();
    }

    /**
     * The listener runs first, then the analytics event is logged, then dismissSafely is called,
     * so the listener runs before dismissal is requested.
     */
    public void onTrialConfirmClick() {
        if (listener != null) {
            listener.onConfirm();
        }
        AnalyticsTracker2.getInstance().logEvent("VIP_FULL_INFO_GUIDE", "result", "yes");
        dismissSafely();
    }

    public void onTrialCancelClick() {
        if (listener != null) {
            listener.onCancel();
        }
        AnalyticsTracker2.getInstance().logEvent("VIP_FULL_INFO_GUIDE", "result", "no");
        dismissSafely();
    }

    @Override
    public void onDestroyView() {
        if (player != null) {
            player.resume();
        }
        super.onDestroyView();
    }

    public interface PrimeTrialListener {
        void onConfirm();
        void onCancel();
    }
}
