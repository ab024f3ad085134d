/*
 * Asks the user to confirm a voice call for the conversation given through setConversation, using
 * the voice-call layout. Confirm passes that conversation to the VoiceConfirmListener, if one is
 * set, and then dismisses, while cancel only dismisses. Whether dismissal is allowed is decided by
 * the ChatView from setPresenter, which canDismiss uses without a null check, so it must be set
 * first.
 */
package com.renmeto.videochat.app.mvp.chat.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.mvp.chat.ChatView;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;

public class RequestVoiceCallDialog extends BaseDialog {

    private ChatView presenter;
    private CombinedConversationWrapper conversation;
    private VoiceConfirmListener listener;

    public void setPresenter(ChatView presenter) {
        this.presenter = presenter;
    }

    public void setConversation(CombinedConversationWrapper conversation) {
        this.conversation = conversation;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_request_voice_call;
    }

    public void onCancelClick() {
        dismissSafely();
    }

    /**
     * The listener runs before dismissal, and the dialog is dismissed whether or not a listener is
     * set.
     */
    public void onConfirmClick() {
        if (listener != null) {
            listener.onConfirmed(conversation);
        }
        dismissSafely();
    }

    /**
     * Package-visible so the view binding can assign the description text view directly.
     */
    TextView mDes;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected boolean canDismiss() {
        return presenter.isDialogActionEnabled();
    }

    public void setListener(VoiceConfirmListener listener) {
        this.listener = listener;
    }

    public interface VoiceConfirmListener {
        void onConfirmed(CombinedConversationWrapper conversation);
    }
}
