/*
 * Shows a rating prompt that pauses a playback session while its view exists and reports its
 * outcome over the EventBus. Showing posts a RatingShownEvent. Inviting stores a shared flag in
 * preferences and posts a RatingInviteEvent. Skipping bumps a stored ignore counter, posts a
 * RatingSkippedEvent, then stores and posts a zero match duration. Each button handler dismisses
 * the dialog last, so the session is resumed in onDestroyView after the events are posted.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.common.contract.PlaybackController;
import com.renmeto.videochat.app.common.contract.ShowCondition;
import com.renmeto.videochat.app.module.contract.discover.event.MatchDurationEvent;
import com.renmeto.videochat.app.module.contract.discover.event.RatingInviteEvent;
import com.renmeto.videochat.app.module.contract.discover.event.RatingShownEvent;
import com.renmeto.videochat.app.module.contract.discover.event.RatingSkippedEvent;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;

import org.greenrobot.eventbus.EventBus;

public class DiscoverRatingMatchDurationDialog extends BaseDialog {

    public interface DurationInviteListener {
        void onInvite();
    }

    /**
     * Null lets canShow() pass, and otherwise the gate's answer decides.
     */
    private ShowCondition matchGate;
    /**
     * Optional. When set, it is paused on view creation and resumed on view destruction.
     */
    private PlaybackController matchSession;
    private DurationInviteListener inviteListener;

    /**
     * The listener is optional, but the preference write and the RatingInviteEvent happen on every
     * invite tap.
     */
    public void onInviteClick() {
        if (this.inviteListener != null) {
            this.inviteListener.onInvite();
        }
        // The flag is only ever set to true here, so once a user shares it stays set.
        PreferenceStore.getDefaultInstance().putBoolean("IS_SPECIAL_RATING_DIALOG_SHARED", true);
        RatingInviteEvent event = new RatingInviteEvent();
        event.setShared(true);
        EventBus.getDefault().post(event);
        this.dismiss();
    }

    public void onSkipClick() {

        // The stored counter is read, increased by one and written back before being posted, e.g.
        // a stored 2 becomes 3, and subscribers receive 3.
        int ignoredTimes = PreferenceStore.getDefaultInstance().getInt("SPECIAL_RATING_DIALOG_IGNORED_TIMES") + 1;
        PreferenceStore.getDefaultInstance().putInt("SPECIAL_RATING_DIALOG_IGNORED_TIMES", ignoredTimes);

        // Skipping replaces the stored match duration with 0 and announces that same 0, so the
        // stored value and the posted value agree.
        long originalDuration = 0;
        RatingSkippedEvent event = new RatingSkippedEvent();
        event.setIgnoredTimes(ignoredTimes);
        // The skip event is posted before the duration reset, so subscribers see the new ignore
        // count first.
        EventBus.getDefault().post(event);

        PreferenceStore.getDefaultInstance().putLong("ONEP_MATCH_SUCCESS_DURATION", originalDuration);
        MatchDurationEvent durationEvent = new MatchDurationEvent();
        durationEvent.setDuration(originalDuration);
        EventBus.getDefault().post(durationEvent);

        this.dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Tapping outside closes the dialog without either handler running, so neither the counter
        // nor the shared flag changes in that case.
        setDismissOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The pause here pairs with the resume in onDestroyView, so the session stays paused for
        // exactly the life of the dialog's view.
        if (matchSession != null) {
            matchSession.pause();
        }
        // Posted on each view creation, so a recreated view announces itself again.
        RatingShownEvent event = new RatingShownEvent();
        event.setShown(true);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onDestroyView() {
        // Resume runs before the base teardown so playback restarts even when the dialog is
        // dismissed from a handler.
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
        return R.layout.dialog_discover_rating_match_duration;
    }
}
