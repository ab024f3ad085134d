/*
 * Invite prompt that shows a caller-supplied description, offers skip or invite, and logs a
 * POPUP_INVITE_SHOW analytics event for the choice made. setDescription must come before the view
 * is created, because onViewCreated copies the description into the text view once.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.common.contract.ShowCondition;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;

/**
 * Invite prompt. It can show unless a condition is set and not showable.
 */
public class DiscoverInviteDetectFriendDialog extends BaseDialog {

    TextView mDetectFriendDes;

    private ShowCondition condition;

    private InviteListener listener;

    private String description;

    @Override
    protected boolean canShow() {
        return condition == null || condition.isShowable();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDetectFriendDes.setText(description);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_discover_invite_detect_friend;
    }

    public void onInviteSkip() {
        // Skip always dismisses and always logs ignore_skip as the result.
        dismiss();
        AnalyticsTracker2.getInstance().trackEvent("POPUP_INVITE_SHOW",
                "type", "camera",
                "result_popup", "ignore_skip");
    }

    public void onInviteDetectFriend() {
        // The invite event is logged only when a listener exists, after onInvite runs; the dialog
        // dismisses either way.
        if (listener != null) {
            listener.onInvite();
            AnalyticsTracker2.getInstance().trackEvent("POPUP_INVITE_SHOW",
                    "type", "camera",
                    "result_popup", "invite");
        }
        dismiss();
    }

    public void setListener(InviteListener listener) {
        this.listener = listener;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public interface InviteListener {
        void onInvite();
    }
}
