/*
 * Confirms unmatching a user. The description names the user, taken from the conversation's
 * relation user when a conversation is set, and otherwise from the OldMatchUser. Confirm reports
 * the conversation to the UnmatchListener and then dismisses, while cancel only dismisses. When a
 * listener is set, it decides whether the dialog may dismiss.
 */
package com.renmeto.videochat.app.mvp.chat.dialog;

import android.os.Bundle;
import android.view.View;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.widget.dialog.NewStyleBaseConfirmDialog;

public class ChatUnmatchDialog extends NewStyleBaseConfirmDialog {

    private CombinedConversationWrapper conversation;

    private OldMatchUser user;
    private UnmatchListener listener;

    public void setListener(UnmatchListener listener) {
        this.listener = listener;
    }

    /**
     * Either argument may be null. If conversation is null, onViewCreated reads user, so this must
     * be called before the view is created.
     */
    public void setData(CombinedConversationWrapper conversation, OldMatchUser user) {
        this.conversation = conversation;
        this.user = user;
    }

    public void onCancelClick() {
        dismiss();
    }

    @Override
    public void onConfirmBtnClicked(View view) {
        if (listener != null) {
            // conversation may be null when the dialog was opened from setData with a user only,
            // and the listener still receives that null.
            listener.onUnmatch(conversation);
        }
        dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTittleTextView.setText(R.string.unmatch_popup_title);
        mCancelTextView.setText(R.string.string_cancel);
        mConfirmTextView.setText(R.string.string_confirm);

        String name;
        if (conversation == null) {
            name = user.getFirstName();
        } else {
            name = conversation.getRelationUser().getFirstName();
        }
        mDescriptionTextView.setText(ResourceUtils.getString(R.string.unmatch_popup_des, name));
    }

    @Override
    protected boolean canDismiss() {
        // The listener's canUnmatch replaces the base rule. Without a listener the base decision
        // applies.
        if (listener != null) {
            return listener.canUnmatch();
        }
        return super.canDismiss();
    }

    public interface UnmatchListener {
        void onUnmatch(CombinedConversationWrapper conversation);

        boolean canUnmatch();
    }
}
