/*
 * Shows a gems invite prompt whose two buttons either forward an invite to a registered listener
 * or skip. Both paths log a POPUP_INVITE_SHOW analytics event and then close the dialog.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.common.contract.ShowCondition;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;

/**
 * Gems invite prompt. It can show unless a matchGate is set and not satisfied.
 */
public class DiscoverInviteGemsFriendDialog extends BaseDialog {

    /**
     * Receives the invite action. It is the only way the tap reaches code outside the dialog.
     */
    public interface GemsInviteListener {
        void onInvite();
    }

    private ShowCondition matchGate;
    private GemsInviteListener inviteListener;

    /**
     * Called through the generated binding when the invite view is tapped.
     */
    public void onInviteGemsFriend() {
        if (this.inviteListener != null) {
            this.inviteListener.onInvite();
            // The invite result is logged only when a listener exists, but dismiss() below runs
            // either way.
            AnalyticsTracker2.getInstance().logEvent("POPUP_INVITE_SHOW", "type", "gems", "result_popup", "invite");
        }
        dismiss();
    }

    /**
     * Records the "ignore_skip" result under the same event name and type as the invite path, so
     * analytics can tell the two answers apart.
     */
    public void onInviteSkip() {
        AnalyticsTracker2.getInstance().logEvent("POPUP_INVITE_SHOW", "type", "gems", "result_popup", "ignore_skip");
        dismiss();
    }

    @Override
    protected boolean canShow() {
        return matchGate == null || matchGate.isSatisfied();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_discover_invite_gems_friend;
    }
}
