/*
 * Shows a rating prompt tied to match counts that pauses a playback session while visible and
 * reports its outcome through the EventBus. Showing posts a RatingShownEvent. Inviting sets a
 * stored shared flag and posts a RatingInviteEvent. Skipping raises a stored ignore counter, posts
 * a reset of the match count to 0, then posts a RatingSkippedEvent. Every button handler ends with
 * dismiss(), which leads to the resume in onDestroyView.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.common.contract.PlaybackController;
import com.renmeto.videochat.app.common.contract.ShowCondition;
import com.renmeto.videochat.app.module.contract.discover.event.MatchTimeResetEvent;
import com.renmeto.videochat.app.module.contract.discover.event.RatingInviteEvent;
import com.renmeto.videochat.app.module.contract.discover.event.RatingShownEvent;
import com.renmeto.videochat.app.module.contract.discover.event.RatingSkippedEvent;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;

import org.greenrobot.eventbus.EventBus;

public class DiscoverRatingMatchTimeDialog extends BaseDialog {

    public interface TimeInviteListener {
        void onInvite();
    }

    /**
     * Null means the dialog may always show, and otherwise isSatisfied() decides.
     */
    private ShowCondition matchGate;
    private PlaybackController matchSession;
    /**
     * Optional. A null listener only skips the callback, not the stored flag or the event.
     */
    private TimeInviteListener inviteListener;

    public void onInviteClick() {
        if (this.inviteListener != null) {
            this.inviteListener.onInvite();
        }
        // The same preference key as the duration dialog, so sharing from either prompt marks both
        // as shared.
        PreferenceStore.getDefaultInstance().putBoolean("IS_SPECIAL_RATING_DIALOG_SHARED", true);
        RatingInviteEvent event = new RatingInviteEvent();
        event.setShared(true);
        EventBus.getDefault().post(event);
        this.dismiss();
    }

    public void onSkipClick() {

        // Read-increment-write on the shared ignore counter, e.g. 0 becomes 1. The incremented
        // value is what subscribers see.
        int ignoredTimes = PreferenceStore.getDefaultInstance().getInt("SPECIAL_RATING_DIALOG_IGNORED_TIMES") + 1;
        PreferenceStore.getDefaultInstance().putInt("SPECIAL_RATING_DIALOG_IGNORED_TIMES", ignoredTimes);

        // The match count reset is posted before the skip event, the reverse of the duration
        // dialog's order, and is sent only as an event, without a preference write.
        MatchTimeResetEvent resetEvent = new MatchTimeResetEvent();
        resetEvent.setMatchTimes(0);
        EventBus.getDefault().post(resetEvent);

        RatingSkippedEvent event = new RatingSkippedEvent();
        event.setIgnoredTimes(ignoredTimes);
        EventBus.getDefault().post(event);
        this.dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // An outside tap closes the dialog without counting a skip or an invite.
        setDismissOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The session, when set, is paused here. This pause pairs with the resume in
        // onDestroyView.
        if (matchSession != null) {
            matchSession.pause();
        }
        RatingShownEvent event = new RatingShownEvent();
        event.setShown(true);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onDestroyView() {
        // The resume comes before super.onDestroyView so it still runs while the dialog tears
        // down.
        if (matchSession != null) {
            matchSession.resume();
        }
        super.onDestroyView();
    }

    @Override
    protected boolean canShow() {
        return matchGate == null || matchGate.isSatisfied();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_discover_rating_match_time;
    }
}
